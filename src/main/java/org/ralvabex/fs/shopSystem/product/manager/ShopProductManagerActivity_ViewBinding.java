/*
 * Wires ShopProductManagerActivity's views for ButterKnife. The constructor looks up the keyword
 * EditText and the search button under a root view and routes button clicks to the activity's
 * onClick. unbind releases them.
 */
package org.ralvabex.fs.shopSystem.product.manager;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class ShopProductManagerActivity_ViewBinding implements Unbinder {
  private ShopProductManagerActivity target;

  private View searchBtnView;

  @UiThread
  public ShopProductManagerActivity_ViewBinding(ShopProductManagerActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopProductManagerActivity_ViewBinding(final ShopProductManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.keywordEditText = Utils.findRequiredViewAsType(source, R.id.act_shop_product_manager_keyword, "field 'keywordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_shop_product_manager_btn, "method 'onClick'");
    searchBtnView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProductManagerActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keywordEditText = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
