/*
 * Binds the action-button row of an after-sale entry, chosen for items typed HANDLER. It builds a
 * ShopAfterSaleHandlerBuilder from the entry's model and the callback, then lets that handler fill
 * the row's container with buttons for the current status. The one callback given at construction
 * receives the button presses from every row this delegate binds.
 */
package org.ralvabex.fs.shopSystem.aftersale.common.delegate;

import android.support.annotation.NonNull;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItem;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItemType;
import org.ralvabex.fs.shopSystem.aftersale.common.handler.ShopAfterSaleHandlerBuilder;
import org.ralvabex.fs.shopSystem.aftersale.common.handler.ShopAfterSaleHandlerCallback;
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleModel;

public class ShopAfterSaleHandlerDelegate implements ItemViewDelegate<ShopAfterSaleViewItem> {

    private ShopAfterSaleHandlerCallback callback;

    public ShopAfterSaleHandlerDelegate(@NonNull ShopAfterSaleHandlerCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isForViewType(ShopAfterSaleViewItem item, int position) {
        return item.getType() == ShopAfterSaleViewItemType.HANDLER;
    }

    @Override
    public void convert(ViewHolder holder, ShopAfterSaleViewItem item, int position) {
        if (!(item.getData() instanceof ShopAfterSaleModel)) {
            return;
        }
        // A new handler is built on every bind, so its preStatus starts null and the buttons are
        // always rebuilt. hiddenDetail keeps its false default here, so the detail button is
        // always added.
        ShopAfterSaleHandlerBuilder.builder()
                .model((ShopAfterSaleModel) item.getData())
                .callback(callback)
                .build()
                .refreshBtn(holder.getView(R.id.act_shop_order_item_handler_container));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.act_shop_order_item_handler;
    }
}
