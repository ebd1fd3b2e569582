/*
 * Finds the icon and text children of an ArticleDetailButton by id and stores them in its fields.
 * The one-argument form uses the button itself as the root, because the children are inflated into
 * it. unbind nulls both fields once and throws if it is called again.
 */
package org.ralvabex.fs.article.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class ArticleDetailButton_ViewBinding implements Unbinder {
  private ArticleDetailButton target;

  @UiThread
  public ArticleDetailButton_ViewBinding(ArticleDetailButton target) {
    this(target, target);
  }

  @UiThread
  public ArticleDetailButton_ViewBinding(ArticleDetailButton target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not of the expected type.
    target.lyArticleDetailBtIcon = Utils.findRequiredViewAsType(source, R.id.ly_article_detail_bt_icon, "field 'lyArticleDetailBtIcon'", ImageView.class);
    target.lyArticleDetailBtText = Utils.findRequiredViewAsType(source, R.id.ly_article_detail_bt_text, "field 'lyArticleDetailBtText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyArticleDetailBtIcon = null;
    target.lyArticleDetailBtText = null;
  }
}
