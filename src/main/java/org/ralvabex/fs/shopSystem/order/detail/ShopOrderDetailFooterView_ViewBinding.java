/*
 * Binds the six UserInfoItem fields of ShopOrderDetailFooterView by id, and unbind nulls them all
 * and detaches the target. Each lookup requires a view of that id and type to be present in the
 * source.
 */
package org.ralvabex.fs.shopSystem.order.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;
import org.ralvabex.fs.information.UserInfoItem;

public class ShopOrderDetailFooterView_ViewBinding implements Unbinder {
  private ShopOrderDetailFooterView target;

  @UiThread
  public ShopOrderDetailFooterView_ViewBinding(ShopOrderDetailFooterView target) {
    // The footer is its own source, since its layout is inflated directly into it.
    this(target, target);
  }

  @UiThread
  public ShopOrderDetailFooterView_ViewBinding(ShopOrderDetailFooterView target, View source) {
    this.target = target;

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
    ShopOrderDetailFooterView target = this.target;
    // After the first unbind the target is null, so a second call throws instead of failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the footer's references to its child views.
    target.noInfoItem = null;
    target.statusInfoItem = null;
    target.businessIdInfoItem = null;
    target.createTimeInfoItem = null;
    target.payTimeInfoItem = null;
    target.deliveryTimeInfoItem = null;
  }
}
