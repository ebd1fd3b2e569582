/*
 * Connects the activity's btnsView field to its layout view, after the parent binding has bound
 * the fields it handles, and clears the field again on unbind.
 */
package org.ralvabex.fs.shopSystem.aftersale.detail;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.RecyclerViewActivity_ViewBinding;

public class ShopAfterSaleDetailActivity_ViewBinding extends RecyclerViewActivity_ViewBinding {
  private ShopAfterSaleDetailActivity target;

  @UiThread
  public ShopAfterSaleDetailActivity_ViewBinding(ShopAfterSaleDetailActivity target) {
    // With no explicit source, the window's decor view is searched, so the whole activity layout
    // is in scope.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAfterSaleDetailActivity_ViewBinding(ShopAfterSaleDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.btnsView = Utils.findRequiredViewAsType(source, R.id.act_shop_aftersale_detail_btns, "field 'btnsView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopAfterSaleDetailActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnsView = null;

    super.unbind();
  }
}
