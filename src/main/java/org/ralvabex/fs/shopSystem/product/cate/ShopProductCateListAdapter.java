/*
 * Shows category rows, each with a title and a selected marker, and leaves both selection state
 * and click handling to a callback supplied by the owner. A click looks up the row's model by
 * position and hands it to the callback. On every bind the callback is asked whether that model's
 * id is the selected one.
 */
package org.ralvabex.fs.shopSystem.product.cate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.product.model.ShopProductCateModel;

public class ShopProductCateListAdapter extends CommonAdapter<ShopProductCateModel> {

    /**
     * May be null, in which case clicks are ignored and no row shows the marker.
     */
    ShopProductCateListAdapterCallback callback;

    public ShopProductCateListAdapter(Context context, List<ShopProductCateModel> datas, ShopProductCateListAdapterCallback callback) {
        super(context, R.layout.act_shop_product_cate_item, datas);
        this.callback = callback;

        this.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ShopProductCateModel item = getDatas().get(position);

                if (callback != null) {
                    callback.click(item, ShopProductCateListAdapter.this);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }


    @Override
    protected void convert(ViewHolder viewHolder, ShopProductCateModel shopProductCateModel, int position) {
        setupItem(viewHolder, shopProductCateModel);
    }

    public void setupItem(ViewHolder viewHolder, ShopProductCateModel model) {

        viewHolder.setText(R.id.act_shop_product_cate_item_title, model.getTitle());

        // The marker is set explicitly in both branches because a recycled view holder keeps the
        // visibility from the row it last showed.
        if (callback != null && callback.isSelected(model.getId(), this)) {
            viewHolder.setVisible(R.id.act_shop_product_cate_item_selected, true);
        } else {
            viewHolder.setVisible(R.id.act_shop_product_cate_item_selected, false);
        }

    }

    /**
     * Each method also receives the adapter, so the implementer can refresh it, for example after
     * the selection changes.
     */
    interface ShopProductCateListAdapterCallback {
        void click(ShopProductCateModel item, ShopProductCateListAdapter adapter);

        boolean isSelected(String cateId, ShopProductCateListAdapter adapter);
    }

}
