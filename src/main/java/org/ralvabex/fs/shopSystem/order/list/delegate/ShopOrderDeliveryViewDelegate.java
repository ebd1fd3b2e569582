/*
 * Fills one order row with either shipping details or the receiver's address, picked by the item's
 * view type. Both cases share one layout, one icon view and two text fields, a and b.
 * isForViewType claims DELIVERY and RECEIVER items, and convert sets the matching icon and then
 * fills both fields from the item's data. Each value passes through StringUtils.or with a
 * fallback, and data of the wrong model type gets a placeholder text instead.
 */
package org.ralvabex.fs.shopSystem.order.list.delegate;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.shopSystem.address.common.ShopAddressModel;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewItem;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewTypeEnum;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderDeliveryModel;

/**
 * 订单物流信息
 */
public class ShopOrderDeliveryViewDelegate implements ItemViewDelegate<ShopOrderViewItem> {

    @Override
    public boolean isForViewType(ShopOrderViewItem item, int position) {
        // Calling equals on the enum constant means an item whose type is null simply returns
        // false instead of throwing.
        return ShopOrderViewTypeEnum.DELIVERY.equals(item.getType()) || ShopOrderViewTypeEnum.RECEIVER.equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, ShopOrderViewItem item, int position) {

        //物流信息
        if (ShopOrderViewTypeEnum.DELIVERY.equals(item.getType())) {
            // The icon is set on every bind because both view types reuse the same layout, so a
            // recycled row would otherwise keep the other type's icon.
            holder.setImageDrawable(R.id.act_shop_aftersale_detail_delivery_icon, ContextUtils.getContext().getResources().getDrawable(R.mipmap.icons_8_truck_100));
            if (item.getData() instanceof ShopOrderDeliveryModel) {
                ShopOrderDeliveryModel data = (ShopOrderDeliveryModel) item.getData();
                // Company goes to field a and tracking number to field b, each replaced by the
                // fallback "-" when StringUtils.or rejects it.
                holder.setText(R.id.act_shop_aftersale_detail_delivery_a, StringUtils.or(data.getDeliveryCompany(),"-"))
                        .setText(R.id.act_shop_aftersale_detail_delivery_b, StringUtils.or(data.getDeliverySn(),"-"));
            } else {
                // Without a ShopOrderDeliveryModel, field a gets the placeholder and b is cleared.
                holder.setText(R.id.act_shop_aftersale_detail_delivery_a, "暂无信息")
                        .setText(R.id.act_shop_aftersale_detail_delivery_b, "");
            }
        }
        //收货地址
        else if (ShopOrderViewTypeEnum.RECEIVER.equals(item.getType())) {

            // Same icon view as the delivery case, just a different drawable.
            holder.setImageDrawable(R.id.act_shop_aftersale_detail_delivery_icon, ContextUtils.getContext().getResources().getDrawable(R.mipmap.icons8_address_100));

            // Without a ShopAddressModel, field a gets the placeholder and field b is cleared.
            if (item.getData() instanceof ShopAddressModel) {
                ShopAddressModel data = (ShopAddressModel) item.getData();
                // The four parts are joined with no separator, so for example province "P", city
                // "C", region "R" and detail "D" give "PCRD". Only the detail part goes through
                // StringUtils.or.
                String fullAddress = data.getProvinceName() + data.getCityName() + data.getRegionName() + StringUtils.or(data.getDetailAddress(), "");
                // Field a reads name, a single space, then mobile, each with its own "-" fallback,
                // so a missing mobile gives "Name -".
                holder.setText(R.id.act_shop_aftersale_detail_delivery_a, StringUtils.or(data.getName(), "-") + " " + StringUtils.or(data.getMobile(), "-"))
                        .setText(R.id.act_shop_aftersale_detail_delivery_b, StringUtils.or(fullAddress, ""));
            } else {
                holder.setText(R.id.act_shop_aftersale_detail_delivery_a, "暂无信息")
                        .setText(R.id.act_shop_aftersale_detail_delivery_b, "");
            }
        }

    }

    @Override
    public int getItemViewLayoutId() {
        // DELIVERY and RECEIVER rows both inflate this one layout.
        return R.layout.act_shop_aftersale_detail_delivery;
    }
}
