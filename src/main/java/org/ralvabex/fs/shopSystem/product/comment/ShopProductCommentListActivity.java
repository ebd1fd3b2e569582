/*
 * Shows all comments for one product. start puts the product id in the intent, and afterBind reads
 * it back, builds the list view model for that product and starts the first load. The adapter
 * renders each ShopProductCommentModel row.
 */
package org.ralvabex.fs.shopSystem.product.comment;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.shopSystem.product.model.ShopProductCommentModel;

public class ShopProductCommentListActivity extends AbsListActivity<ShopProductCommentModel> {

    ShopProductCommentListViewModel viewModel;
    /**
     * Intent extra key that carries the goods id passed to start.
     */
    private static final String ITEM = "ITEM";

    public static void start(Context context, String goodsId) {
        Intent intent = new Intent(context, ShopProductCommentListActivity.class);
        intent.putExtra(ITEM, goodsId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {
        setSupportToolBar("全部评论");
    }

    @Override
    protected void afterBind(Intent intent) {

        // Assigned before super.afterBind so that getViewModel, which only returns this field, is
        // not null from then on.
        viewModel = ShopProductCommentListViewModel.newInstance(this, intent.getStringExtra(ITEM));
        super.afterBind(intent);
        viewModel.getStateData().observe(this, new Observer<ShopProductCommentListViewModel.State>() {
            @Override
            public void onChanged(@Nullable ShopProductCommentListViewModel.State state) {

            }
        });

        // Triggers loading of the first page.
        viewModel.onRefresh();
    }


    @Override
    protected AbsListViewModel<ShopProductCommentModel> getViewModel() {
        return viewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<ShopProductCommentModel> list) {
        return new ShopProductCommentListAdapter(this, list);
    }
}
