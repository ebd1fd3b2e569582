/*
 * Binds the header's single status TextView from the given source view and clears it on unbind.
 * The one-argument constructor searches the header itself.
 */
package org.ralvabex.fs.shopSystem.aftersale.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class ShopAfterSaleDetailHeaderView_ViewBinding implements Unbinder {
  private ShopAfterSaleDetailHeaderView target;

  @UiThread
  public ShopAfterSaleDetailHeaderView_ViewBinding(ShopAfterSaleDetailHeaderView target) {
    this(target, target);
  }

  @UiThread
  public ShopAfterSaleDetailHeaderView_ViewBinding(ShopAfterSaleDetailHeaderView target,
      View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view is not a TextView.
    target.statusText = Utils.findRequiredViewAsType(source, R.id.act_shop_order_detail_header_status, "field 'statusText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAfterSaleDetailHeaderView target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusText = null;
  }
}
