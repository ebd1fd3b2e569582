/*
 * RecyclerView adapter for shop order view items. It adds nothing to the multi-item-type base
 * adapter, which handles item types and rendering.
 */
package org.ralvabex.fs.shopSystem.order.list;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewItem;

public class ShopOrderListAdapter extends MultiItemTypeAdapter<ShopOrderViewItem> {
    public ShopOrderListAdapter(Context context, List<ShopOrderViewItem> datas) {
        super(context, datas);
    }
}
