/*
 * Renders the footer row of an after-sale entry in a multi-type RecyclerView list. The adapter
 * picks this delegate for items typed FOOTER and inflates its layout. The entry's status name and
 * pay amount are then bound into two text views.
 */
package org.ralvabex.fs.shopSystem.aftersale.common.delegate;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItem;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItemType;
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleModel;
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleStatus;

public class ShopAfterSaleFooterDelegate implements ItemViewDelegate<ShopAfterSaleViewItem> {

    @Override
    public boolean isForViewType(ShopAfterSaleViewItem item, int position) {
        return item.getType() == ShopAfterSaleViewItemType.FOOTER;
    }

    @Override
    public void convert(ViewHolder holder, ShopAfterSaleViewItem item, int position) {
        // Items whose data isn't an after-sale model are left unbound instead of being cast.
        if (!(item.getData() instanceof ShopAfterSaleModel)) {
            return;
        }
        ShopAfterSaleModel data = (ShopAfterSaleModel) item.getData();
        // The raw status is first mapped to a status constant, then to that constant's display
        // name.
        holder.setText(R.id.act_shop_aftersale_item_footer_status, ShopAfterSaleStatus.getName(ShopAfterSaleStatus.valueOf(data.getStatus())))
                .setText(R.id.act_shop_aftersale_item_footer_value, data.getPayAmount());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.act_shop_aftersale_item_footer;
    }
}
