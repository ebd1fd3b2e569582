/*
 * Draws HEADER rows as a single title line taken from the item's title. In the apply screen it is
 * one of three delegates the adapter chooses between by item type.
 */
package org.ralvabex.fs.shopSystem.aftersale.apply;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItem;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItemType;

public class ShopAfterSaleHeaderViewDelegate implements ItemViewDelegate<ShopAfterSaleViewItem> {
    @Override
    public boolean isForViewType(ShopAfterSaleViewItem item, int position) {
        return ShopAfterSaleViewItemType.HEADER.equals(item.getType());
    }

    /**
     * Only the title is used. The item's data is ignored for headers.
     */
    @Override
    public void convert(ViewHolder holder, ShopAfterSaleViewItem item, int position) {
        holder.setText(R.id.act_shop_aftersale_detail_header_title, item.getTitle());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.act_shop_aftersale_item_header;
    }
}
