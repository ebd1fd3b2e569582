/*
 * Shows the products of one category on a list screen, taking the title and category from the
 * starting intent. start packs both into extras. afterBind reads them, builds the view model, ties
 * a loading dialog to its state and starts the first load. Rows come from ShopProductListAdapter.
 */
package org.ralvabex.fs.shopSystem.product.list;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.common.widget.LoadingDialog;
import org.ralvabex.fs.shopSystem.product.model.ShopProductModel;

public class ShopProductListActivity extends AbsListActivity<ShopProductModel> {
    private static final String CATE_ID = "CATE_ID";
    private static final String TITLE = "TITLE";

    private ShopProductListViewModel viewModel;

    /**
     * Resolves the string resource to text and passes it to the String overload.
     */
    public static void start(Context context,String cateId, @StringRes int titleRes) {
        start(context, cateId, StringUtils.s(titleRes));
    }

    public static void start(Context context,String cateId,  String title) {
        Intent intent = new Intent(context, ShopProductListActivity.class);
        intent.putExtra(CATE_ID, cateId);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }


    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {

    }

    @Override
    protected void afterBind(Intent intent) {
        setSupportToolBar(intent.getStringExtra(TITLE));
        // Built directly with new rather than through ViewModelProviders. getViewModel returns
        // this field, so it must be set before super.afterBind runs.
        viewModel = new ShopProductListViewModel(getApplication(), intent.getStringExtra(CATE_ID));
        super.afterBind(intent);
        // The dialog shows while the view model's state reports loading and is dismissed when the
        // flag clears, which covers each page request.
        LoadingDialog loadingDialog = new LoadingDialog(this, R.style.TransparentDialog);
        viewModel.getStateData().observe(this, new Observer<ShopProductListViewModel.State>() {
            @Override
            public void onChanged(@Nullable ShopProductListViewModel.State state) {
                if (state.isLoading()) {
                    loadingDialog.show();
                } else {
                    loadingDialog.dismiss();
                }
            }
        });
        // Starts the first page load right after binding.
        viewModel.onRefresh();
    }

    @Override
    protected AbsListViewModel<ShopProductModel> getViewModel() {
        return viewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<ShopProductModel> models) {
        return new ShopProductListAdapter(this, models);
    }
}
