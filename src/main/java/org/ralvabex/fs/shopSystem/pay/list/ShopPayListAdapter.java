/*
 * Binds each ShopPayModel to an act_shop_pay_item row, setting its title text and loading its
 * thumbnail from a URL; row clicks go to the listener the activity passes in.
 */
package org.ralvabex.fs.shopSystem.pay.list;

import android.content.Context;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.pay.common.ShopPayModel;

public class ShopPayListAdapter extends CommonAdapter<ShopPayModel> {

    private static final String TAG = "ShopPayListAdapter";

    public ShopPayListAdapter(Context context,
                              List<ShopPayModel> list,
                              MultiItemTypeAdapter.OnItemClickListener listener) {
        // Every row uses one layout, and the click listener is set in the constructor so it is
        // active before the first bind.
        super(context, R.layout.act_shop_pay_item, list);
        setOnItemClickListener(listener);
    }

    @Override
    protected void convert(ViewHolder holder, ShopPayModel shopPayModel, int position) {
        setupItem(holder, shopPayModel);
    }


    /**
     * Static, so a row can be filled from a ViewHolder without an adapter instance; convert above
     * delegates here.
     */
    public static void setupItem(ViewHolder holder, ShopPayModel shopPayModel) {
        holder.setText(R.id.act_shop_pay_item_title, shopPayModel.getTitle())
                .loadUrl(R.id.act_shop_pay_item_thumb, shopPayModel.getThumb());
    }
}
