/*
 * Fills an order or cart group's header row with a shop name and an order status label, and
 * handles only HEADER rows. A ShopCartShopModel supplies only the title. A ShopOrderModel supplies
 * the title and, unless setHiddenStatus(true) was called, a status name that
 * ShopOrderStatus.getName maps from its status code.
 */
package org.ralvabex.fs.shopSystem.order.common.delegate;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.cart.common.ShopCartShopModel;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewItem;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewTypeEnum;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderStatus;

public class ShopOrderHeaderDelegate implements ItemViewDelegate<ShopOrderViewItem> {
    /**
     * When true, the status view gets an empty string for every order header; it is false by
     * default.
     */
    private boolean hiddenStatus = false;

    public void setHiddenStatus(boolean hiddenStatus) {
        this.hiddenStatus = hiddenStatus;
    }

    @Override
    public boolean isForViewType(ShopOrderViewItem item, int position) {
        return item.getType() == ShopOrderViewTypeEnum.HEADER;
    }

    @Override
    public void convert(ViewHolder holder, ShopOrderViewItem viewItem, int position) {
        // Both start empty, so a row whose data is neither model gets a blank title and a blank
        // status.
        String shopName = "";
        String status = "";
        if (viewItem.getData() != null && viewItem.getData() instanceof ShopOrderModel) {
            shopName = ((ShopOrderModel) viewItem.getData()).getShopName();
            if (!hiddenStatus) {
                status = ShopOrderStatus.getName(((ShopOrderModel) viewItem.getData()).getStatus());
            }
        }
        holder.setText(R.id.act_shop_order_item_header_title, viewItem.getData() != null && viewItem.getData() instanceof ShopCartShopModel ? ((ShopCartShopModel) viewItem.getData()).getShopName() : shopName)
                .setText(R.id.act_shop_order_item_header_status, status);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.act_shop_order_item_header;
    }
}
