/*
 * Draws one row type with an icon and two text lines, used for both DELIVERY and RECEIVER items.
 * What goes into the row depends on the runtime type of the item's data: an address shows name and
 * phone over the full address; a shipment shows the carrier over the tracking number. Any other
 * data, null included, shows an empty icon and "no information yet". All cases write the same
 * three views, so a reused holder never keeps text from a previous row.
 */
package org.ralvabex.fs.shopSystem.aftersale.apply;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.shopSystem.address.common.ShopAddressModel;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItem;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItemType;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderDeliveryModel;

public class ShopAfterSaleDeliveryViewDelegate implements ItemViewDelegate<ShopAfterSaleViewItem> {
    @Override
    public boolean isForViewType(ShopAfterSaleViewItem item, int position) {
        return ShopAfterSaleViewItemType.DELIVERY.equals(item.getType()) || ShopAfterSaleViewItemType.RECEIVER.equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, ShopAfterSaleViewItem item, int position) {
        if (item.getData() instanceof ShopAddressModel) {
            ShopAddressModel data = (ShopAddressModel) item.getData();
            // Province, city, region and detail are joined with no separator. Only the detail part
            // falls back to an empty string.
            String address = "";
            address += data.getProvinceName();
            address += data.getCityName();
            address += data.getRegionName();
            address += StringUtils.or(data.getDetailAddress(), "");
            holder.setImageDrawable(R.id.act_shop_aftersale_detail_delivery_icon, ContextUtils.getContext().getResources().getDrawable(R.mipmap.icons8_address_100));
            // Name and mobile each fall back to "-" and are joined by a space. For example, an
            // unnamed contact with phone 123 shows "- 123".
            holder.setText(R.id.act_shop_aftersale_detail_delivery_a, StringUtils.or(data.getName(), "-") + " " + StringUtils.or(data.getMobile(), "-"))
                    .setText(R.id.act_shop_aftersale_detail_delivery_b, StringUtils.or(address, ""));
        } else if (item.getData() instanceof ShopOrderDeliveryModel) {
            ShopOrderDeliveryModel data = (ShopOrderDeliveryModel) item.getData();
            holder.setImageDrawable(R.id.act_shop_aftersale_detail_delivery_icon, ContextUtils.getContext().getResources().getDrawable(R.mipmap.icons_8_truck_100));
            // Company and tracking number each show "-" when missing.
            holder.setText(R.id.act_shop_aftersale_detail_delivery_a, StringUtils.or(data.getDeliveryCompany(), "-"))
                    .setText(R.id.act_shop_aftersale_detail_delivery_b, StringUtils.or(data.getDeliverySn(), "-"));
        } else { //暂无数据
            holder.setImageDrawable(R.id.act_shop_aftersale_detail_delivery_icon, null);
            holder.setText(R.id.act_shop_aftersale_detail_delivery_a, "暂无信息")
                    .setText(R.id.act_shop_aftersale_detail_delivery_b, "");
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.act_shop_aftersale_detail_delivery;
    }
}
