/*
 * Looks up each of the footer view's six info rows by id in the given source view, checks its
 * type, and assigns it to the matching field. unbind sets all six fields back to null.
 */
package org.ralvabex.fs.shopSystem.aftersale.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;
import org.ralvabex.fs.information.UserInfoItem;

public class ShopAfterSaleDetailFooterView_ViewBinding implements Unbinder {
  private ShopAfterSaleDetailFooterView target;

  @UiThread
  public ShopAfterSaleDetailFooterView_ViewBinding(ShopAfterSaleDetailFooterView target) {
    // The view is its own search root, because its rows were inflated into itself.
    this(target, target);
  }

  @UiThread
  public ShopAfterSaleDetailFooterView_ViewBinding(ShopAfterSaleDetailFooterView target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a UserInfoItem, and the message
    // names the field. A layout that drops a row therefore fails at bind time rather than later in
    // setup.
    target.noInfoItem = Utils.findRequiredViewAsType(source, R.id.act_shop_order_detail_footer_no, "field 'noInfoItem'", UserInfoItem.class);
    target.statusInfoItem = Utils.findRequiredViewAsType(source, R.id.act_shop_order_detail_footer_status, "field 'statusInfoItem'", UserInfoItem.class);
    target.businessIdInfoItem = Utils.findRequiredViewAsType(source, R.id.act_shop_order_detail_footer_businessid, "field 'businessIdInfoItem'", UserInfoItem.class);
    target.createTimeInfoItem = Utils.findRequiredViewAsType(source, R.id.act_shop_order_detail_footer_createtime, "field 'createTimeInfoItem'", UserInfoItem.class);
    target.payTimeInfoItem = Utils.findRequiredViewAsType(source, R.id.act_shop_order_detail_footer_paytime, "field 'payTimeInfoItem'", UserInfoItem.class);
    target.deliveryTimeInfoItem = Utils.findRequiredViewAsType(source, R.id.act_shop_order_detail_footer_deliverytime, "field 'deliveryTimeInfoItem'", UserInfoItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAfterSaleDetailFooterView target = this.target;
    // Unbinding twice throws, because target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noInfoItem = null;
    target.statusInfoItem = null;
    target.businessIdInfoItem = null;
    target.createTimeInfoItem = null;
    target.payTimeInfoItem = null;
    target.deliveryTimeInfoItem = null;
  }
}
