/*
 * Wires ShopProductSearchActivity to its views. The constructor finds the keyword field and the
 * search button under the given root view and routes button clicks to target.onClick, and unbind
 * releases those references.
 */
package org.ralvabex.fs.shopSystem.product.search;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class ShopProductSearchActivity_ViewBinding implements Unbinder {
  private ShopProductSearchActivity target;

  private View searchBtnView;

  @UiThread
  public ShopProductSearchActivity_ViewBinding(ShopProductSearchActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopProductSearchActivity_ViewBinding(final ShopProductSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.keywordEditText = Utils.findRequiredViewAsType(source, R.id.act_shop_product_search_keyword, "field 'keywordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_shop_product_search_btn, "method 'onClick'");
    searchBtnView = view;
    // The debouncing listener drops clicks that arrive too close together, so a rapid double tap
    // starts a single search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProductSearchActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keywordEditText = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
