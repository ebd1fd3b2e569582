/*
 * Renders the product rows of the order list. isForViewType claims only items of type PRODUCT, and
 * convert fills the row from the ShopCartItemModel those items carry.
 */
package org.ralvabex.fs.shopSystem.order.confirm;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.cart.common.ShopCartItemModel;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewItem;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewTypeEnum;

public class ShopOrderItemDelegate implements ItemViewDelegate<ShopOrderViewItem> {

    @Override
    public boolean isForViewType(ShopOrderViewItem item, int position) {
        return item.getType() == ShopOrderViewTypeEnum.PRODUCT;
    }

    @Override
    public void convert(ViewHolder holder, ShopOrderViewItem orderViewItem, int position) {

        // The cast relies on PRODUCT rows holding a ShopCartItemModel as their data.
        ShopCartItemModel goodsItem = (ShopCartItemModel)orderViewItem.getData();

        // Calls are chained on the holder; the quantity is concatenated with "" so it is passed as
        // a String.
        holder.loadUrl(R.id.act_shop_order_item_thumb, goodsItem.getThumb())
                .setText(R.id.act_shop_order_item_title, goodsItem.getGoodsName())
                .setText(R.id.act_shop_order_item_subtitle, goodsItem.getIntroduction())
                .setText(R.id.act_shop_order_item_price, goodsItem.getUnitPrice())
                .setText(R.id.act_shop_order_item_num, "" + goodsItem.getNum());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.act_shop_order_item;
    }
}
