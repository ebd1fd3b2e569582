/*
 * RecyclerView adapter that shows after-sale view items by handing each one to the item delegates
 * registered on it.
 */
package org.ralvabex.fs.shopSystem.aftersale.list;

import android.content.Context;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItem;

public class ShopAfterSaleListAdapter extends MultiItemTypeAdapter<ShopAfterSaleViewItem> {


  public ShopAfterSaleListAdapter(Context context, List<ShopAfterSaleViewItem> dataSet) {
    super(context, dataSet);
  }
}
