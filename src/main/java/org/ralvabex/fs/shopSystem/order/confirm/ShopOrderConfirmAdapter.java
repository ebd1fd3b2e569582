/*
 * Multi-type RecyclerView adapter for the order confirmation list; it adds no behaviour, so rows
 * render through whichever ItemViewDelegates callers register on it.
 */
package org.ralvabex.fs.shopSystem.order.confirm;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewItem;

public class ShopOrderConfirmAdapter extends MultiItemTypeAdapter<ShopOrderViewItem> {

    public ShopOrderConfirmAdapter(Context context, List<ShopOrderViewItem> list) {
        super(context, list);
    }
}
