/*
 * Opens a screen listing coin records. The activity gives AbsListActivity a ShopCoinListViewModel
 * and an adapter, shows a loading dialog while the view model reports loading, and starts the
 * first page load once binding is done.
 */
package org.ralvabex.fs.shopSystem.coin.list;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.widget.LoadingDialog;
import org.ralvabex.fs.shopSystem.coin.ShopCoinModel;

public class ShopCoinListActivity extends AbsListActivity<ShopCoinModel> {
    ShopCoinListViewModel viewModel;

    /**
     * Launches this screen from any Context and puts no extras on the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ShopCoinListActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {
        super.setSupportToolBar("金币记录");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void afterBind(Intent intent) {
        // Assigned before super.afterBind, so getViewModel already returns it while the parent's
        // setup runs.
        viewModel = ShopCoinListViewModel.newInstance(this);
        super.afterBind(intent);
        final LoadingDialog loadingDialog = new LoadingDialog(this, R.style.TransparentDialog);
        viewModel.getStateData().observe(this, new Observer<ShopCoinListViewModel.State>() {
            @Override
            public void onChanged(@Nullable ShopCoinListViewModel.State state) {
                // Each state change toggles the same dialog instance: it is shown while a page
                // request is in flight and dismissed once the request finishes.
                if(state.isLoading()){
                    loadingDialog.show();
                }else{
                    loadingDialog.dismiss();
                }
            }
        });
        viewModel.onRefresh();
    }

    @Override
    public ShopCoinListViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<ShopCoinModel> models) {
        return new ShopCoinListAdapter(this,models);
    }
}
