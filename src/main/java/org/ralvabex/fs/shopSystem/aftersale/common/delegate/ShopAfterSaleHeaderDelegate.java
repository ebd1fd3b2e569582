/*
 * Binds the header row of an after-sale entry, chosen for items typed HEADER, by writing the shop
 * name into the title view.
 */
package org.ralvabex.fs.shopSystem.aftersale.common.delegate;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItem;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItemType;
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleModel;

public class ShopAfterSaleHeaderDelegate implements ItemViewDelegate<ShopAfterSaleViewItem> {
    @Override
    public boolean isForViewType(ShopAfterSaleViewItem item, int position) {
        return item.getType() == ShopAfterSaleViewItemType.HEADER;
    }

    @Override
    public void convert(ViewHolder holder, ShopAfterSaleViewItem item, int position) {
        // When the data isn't an after-sale model the title is set to an empty string, so a
        // recycled row never keeps another entry's shop name.
        holder.setText(R.id.act_shop_order_item_header_title,
                item.getData() != null && item.getData() instanceof ShopAfterSaleModel ?
                        ((ShopAfterSaleModel) item.getData()).getShopName() : "");
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.act_shop_order_item_header;
    }
}
