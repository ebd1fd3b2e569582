/*
 * Fills the footer row of an order list with the shipping and payable amounts, read from a
 * ShopOrderModel or a ShopCartShopModel held in the row item. It handles only rows whose type is
 * FOOTER and inflates the footer layout.
 */
package org.ralvabex.fs.shopSystem.order.common.delegate;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.cart.common.ShopCartShopModel;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewItem;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewTypeEnum;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderModel;

public class ShopOrderFooterDelegate implements ItemViewDelegate<ShopOrderViewItem> {
    @Override
    public boolean isForViewType(ShopOrderViewItem item, int position) {
        return item.getType() == ShopOrderViewTypeEnum.FOOTER;
    }

    @Override
    public void convert(ViewHolder holder, ShopOrderViewItem viewItem, int position) {
        // Both model types provide getTotalTransportAmount and getPayAmount, so the branches
        // differ only in the cast. If the data is neither model, or is null, nothing is set on
        // this holder.
        if (viewItem.getData() instanceof ShopOrderModel) {
            ShopOrderModel item = (ShopOrderModel) viewItem.getData();
            holder.setText(R.id.act_shop_order_item_footer_shipping, item.getTotalTransportAmount())
                    .setText(R.id.act_shop_order_item_footer_price, item.getPayAmount());
        } else if (viewItem.getData() instanceof ShopCartShopModel) {
            ShopCartShopModel item = (ShopCartShopModel) viewItem.getData();
            holder.setText(R.id.act_shop_order_item_footer_shipping, item.getTotalTransportAmount())
                    .setText(R.id.act_shop_order_item_footer_price, item.getPayAmount());
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.act_shop_order_item_footer;
    }
}
