/*
 * Connects a ShopProductStockCountView to its child views for ButterKnife. The constructor looks
 * up the minus, count and plus views by id, stores them in the target's fields, and sends clicks
 * on minus and plus to target.onClick. unbind undoes all of this and may run only once.
 */
package org.ralvabex.fs.shopSystem.product.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class ShopProductStockCountView_ViewBinding implements Unbinder {
  private ShopProductStockCountView target;

  private View subClickView;
  private View addClickView;

  @UiThread
  public ShopProductStockCountView_ViewBinding(ShopProductStockCountView target) {
    // The view inflates its layout into itself, so it is also where the ids are searched.
    this(target, target);
  }

  @UiThread
  public ShopProductStockCountView_ViewBinding(final ShopProductStockCountView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.act_shop_product_stock_count_view_sub, "field 'subView' and method 'onClick'");
    target.subView = Utils.castView(view, R.id.act_shop_product_stock_count_view_sub, "field 'subView'", TextView.class);
    subClickView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.numView = Utils.findRequiredViewAsType(source, R.id.act_shop_product_stock_count_view_num, "field 'numView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_shop_product_stock_count_view_add, "field 'addView' and method 'onClick'");
    target.addView = Utils.castView(view, R.id.act_shop_product_stock_count_view_add, "field 'addView'", TextView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopProductStockCountView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subView = null;
    target.numView = null;
    target.addView = null;

    subClickView.setOnClickListener(null);
    subClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
  }
}
