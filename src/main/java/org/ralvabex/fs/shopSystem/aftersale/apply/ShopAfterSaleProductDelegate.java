/*
 * Draws PRODUCT rows using the order screen's product layout: thumbnail, name, introduction, unit
 * price and quantity. It fills the views only when the item's data is a ShopOrderProductModel. The
 * image is loaded from the product's thumb URL through the holder.
 */
package org.ralvabex.fs.shopSystem.aftersale.apply;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItem;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItemType;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderProductModel;

public class ShopAfterSaleProductDelegate implements ItemViewDelegate<ShopAfterSaleViewItem> {
    @Override
    public boolean isForViewType(ShopAfterSaleViewItem item, int position) {
        return ShopAfterSaleViewItemType.PRODUCT.equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, ShopAfterSaleViewItem item, int position) {
        // Data of any other type leaves the views as they were.
        if (item.getData() instanceof ShopOrderProductModel) {
            ShopOrderProductModel data = (ShopOrderProductModel) item.getData();
            holder.loadUrl(R.id.act_shop_order_item_thumb, data.getThumb());
            // The quantity is prefixed with "" so it reaches setText as text.
            holder.setText(R.id.act_shop_order_item_title, data.getGoodsName())
                    .setText(R.id.act_shop_order_item_subtitle, data.getIntroduction())
                    .setText(R.id.act_shop_order_item_price, data.getUnitPrice())
                    .setText(R.id.act_shop_order_item_num, "" + data.getNum());
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.act_shop_order_item;
    }
}
