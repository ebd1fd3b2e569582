/*
 * Multi-type RecyclerView adapter for cart rows that adds no behaviour; the activity registers the
 * header and item delegates on it.
 */
package org.ralvabex.fs.shopSystem.cart.list;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

public class ShopCartAdapter  extends MultiItemTypeAdapter<ShopCartViewItem> {
    public ShopCartAdapter(Context context, List<ShopCartViewItem> datas) {
        super(context, datas);
    }

    private static final String TAG = "ShopCartAdapter";


}
