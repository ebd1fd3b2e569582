/*
 * Binds btnsView for ShopOrderDetailActivity. The one-argument constructor uses the window's decor
 * view as the lookup source; the two-argument one lets the parent binding run first, then looks up
 * the required LinearLayout. unbind clears the field once.
 */
package org.ralvabex.fs.shopSystem.order.detail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.RecyclerViewActivity_ViewBinding;

public class ShopOrderDetailActivity_ViewBinding extends RecyclerViewActivity_ViewBinding {
  private ShopOrderDetailActivity target;

  @UiThread
  public ShopOrderDetailActivity_ViewBinding(ShopOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderDetailActivity_ViewBinding(ShopOrderDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.btnsView = Utils.findRequiredViewAsType(source, R.id.act_shop_order_detail_btns, "field 'btnsView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopOrderDetailActivity target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnsView = null;

    // The parent binding is released only after this class's own field is cleared.
    super.unbind();
  }
}
