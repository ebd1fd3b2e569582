/*
 * Fills the three @BindView fields of the header by looking up their ids in a source view;
 * findRequiredViewAsType uses the quoted field names in its error message when a view is missing
 * or has the wrong type. unbind clears those fields and this binding's target.
 */
package org.ralvabex.fs.educlass.center;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;
import org.ralvabex.fs.article.ArticleListHeaderView;
import org.ralvabex.fs.columnView.CateView;

public class EduClassCenterHeaderView_ViewBinding implements Unbinder {
  private EduClassCenterHeaderView target;

  @UiThread
  public EduClassCenterHeaderView_ViewBinding(EduClassCenterHeaderView target) {
    // Looks the views up inside the target itself, which works for a view that inflated its own
    // layout.
    this(target, target);
  }

  @UiThread
  public EduClassCenterHeaderView_ViewBinding(EduClassCenterHeaderView target, View source) {
    this.target = target;

    target.homeCateView = Utils.findRequiredViewAsType(source, R.id.item_educlass_home_cate_view, "field 'homeCateView'", CateView.class);
    target.myCateView = Utils.findRequiredViewAsType(source, R.id.item_educlass_home_my_cate_view, "field 'myCateView'", CateView.class);
    target.listHeaderView = Utils.findRequiredViewAsType(source, R.id.item_educlass_test_more, "field 'listHeaderView'", ArticleListHeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EduClassCenterHeaderView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeCateView = null;
    target.myCateView = null;
    target.listHeaderView = null;
  }
}
