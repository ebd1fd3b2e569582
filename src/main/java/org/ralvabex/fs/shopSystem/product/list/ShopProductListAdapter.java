/*
 * Binds ShopProductModel items to product list rows and opens the product detail screen when a row
 * is tapped. Both ShopProductListActivity and ShopProductListFragment use it, and convert fills
 * each row from its model through setupItem.
 */
package org.ralvabex.fs.shopSystem.product.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.product.detail.ShopProductDetailActivity;
import org.ralvabex.fs.shopSystem.product.model.ShopProductModel;

public class ShopProductListAdapter extends CommonAdapter<ShopProductModel> {
    private static final String TAG = ShopProductListAdapter.class.getSimpleName();

    public ShopProductListAdapter(final Context context, List<ShopProductModel> models) {
        super(context, R.layout.act_shop_product_list_item, models);
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Log.d(TAG, "onItemClick: " + position);
                // Looks the model up in the adapter's own data by the clicked position and passes
                // it to the detail screen.
                ShopProductModel model = getDatas().get(position);
                ShopProductDetailActivity.start(context, model);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    protected void convert(ViewHolder holder, ShopProductModel shopProductModel, int position) {
        setupItem(holder, shopProductModel);
    }

    /**
     * Fills one row with a chain of ViewHolder calls: the thumbnail loaded from its URL, the goods
     * name, the sale count after a text label, and the unit price after a currency sign.
     */
    public void setupItem(ViewHolder viewHolder, ShopProductModel model) {
        viewHolder
                .loadUrl(R.id.act_shop_product_list_item_thumb, model.getThumb())
                .setText(R.id.act_shop_product_list_item_title,model.getGoodsName())
                .setText(R.id.act_shop_product_list_item_sale, "销量"+String.valueOf(model.getSale()))
                .setText(R.id.act_shop_product_list_item_price, "￥"+model.getUnitPrice());
    }

}
