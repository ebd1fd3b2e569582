/*
 * Binds one product line of an order: a PRODUCT item's ShopOrderProductModel fills the thumbnail,
 * name, introduction, unit price and quantity views of the act_shop_order_item layout.
 */
package org.ralvabex.fs.shopSystem.order.list.delegate;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewItem;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewTypeEnum;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderProductModel;

/**
 * 订单产品：Item视图
 */
public class ShopOrderItemDelegate implements ItemViewDelegate<ShopOrderViewItem> {

    @Override
    public boolean isForViewType(ShopOrderViewItem item, int position) {
        return item.getType() == ShopOrderViewTypeEnum.PRODUCT;
    }

    @Override
    public void convert(ViewHolder holder, ShopOrderViewItem item, int position) {
        // PRODUCT items must carry a ShopOrderProductModel. Unlike the delivery delegate, there is
        // no fallback when they don't.
        ShopOrderProductModel data = (ShopOrderProductModel) item.getData();
        // loadUrl fetches the thumbnail from the URL held by the model, and each setter returns
        // the holder, so the calls chain.
        holder.loadUrl(R.id.act_shop_order_item_thumb, data.getThumb())
                .setText(R.id.act_shop_order_item_title, data.getGoodsName())
                .setText(R.id.act_shop_order_item_subtitle, data.getIntroduction())
                .setText(R.id.act_shop_order_item_price, data.getUnitPrice())
                .setText(R.id.act_shop_order_item_num, data.getNum() + "");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.act_shop_order_item;
    }
}
