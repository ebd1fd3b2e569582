/*
 * Renders the shop home's product cards with thumbnail, name, sales count and price, and opens a
 * product's detail screen when its card is tapped.
 */
package org.ralvabex.fs.shopSystem.home;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.product.detail.ShopProductDetailActivity;
import org.ralvabex.fs.shopSystem.product.model.ShopProductModel;

public class ShopHomeListAdapter extends CommonAdapter<ShopProductModel> {
    private static final String TAG = "ShopHomeListAdapter";
    /**
     * One header row sits above the products; ShopHomeFragment adds homeHeader through a
     * HeaderAndFooterWrapper.
     */
    private int headCount = 1;

    public ShopHomeListAdapter(final Context context, List<ShopProductModel> models) {
        super(context, R.layout.shop_product_item_b, models);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Log.d(TAG, "onItemClick: " + position);
                // The click position counts the header row, so headCount is subtracted from it;
                // position 1 maps to the first product at index 0.
                ShopProductModel productModel = getDatas().get(position - headCount);
                ShopProductDetailActivity.start(context, productModel);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void convert(ViewHolder holder, ShopProductModel productModel, int position) {
        setupItem(holder, productModel);
    }

    public void setupItem(ViewHolder holder, ShopProductModel productModel) {
        // Sales show as the label followed by the number, so sale 12 gives "销量12", and the price
        // is prefixed with "￥".
        holder.loadUrl(R.id.shop_product_item_b_thumb, productModel.getThumb())
                .setText(R.id.shop_product_item_b_title, productModel.getGoodsName())
                .setText(R.id.shop_product_item_b_sale, "销量" + String.valueOf(productModel.getSale()))
                .setText(R.id.shop_product_item_b_price, "￥" + productModel.getUnitPrice());
    }
}
