/*
 * Draws ITEM rows as a label and a value: the label is the item's title and the value is the
 * item's data. The adapter picks this delegate only for items whose type is ITEM.
 */
package org.ralvabex.fs.shopSystem.aftersale.apply;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItem;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItemType;

public class ShopAfterSaleItemViewDelegate implements ItemViewDelegate<ShopAfterSaleViewItem> {
    @Override
    public boolean isForViewType(ShopAfterSaleViewItem item, int position) {
        return ShopAfterSaleViewItemType.ITEM.equals(item.getType());
    }

    @Override
    public void convert(ViewHolder holder, ShopAfterSaleViewItem item, int position) {
        // The data must be a String or null for ITEM rows. Any other type makes this cast throw.
        holder.setText(R.id.act_shop_aftersale_detail_item_title, item.getTitle())
                .setText(R.id.act_shop_aftersale_detail_item_value, (String) item.getData());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.act_shop_aftersale_detail_item;
    }
}
