/*
 * Shows one after-sale record as a list screen. start packs the record into the launching Intent,
 * and afterBind builds the header view and a view model seeded with that record. The view model's
 * State stream then drives the header text, the action buttons and the loading dialog. List rows
 * come from four item delegates, wrapped so that the header view scrolls above them. afterBind
 * ends by asking the view model to refresh.
 */
package org.ralvabex.fs.shopSystem.aftersale.detail;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.List;

import javax.annotation.Nullable;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.widget.LoadingDialog;
import org.ralvabex.fs.shopSystem.aftersale.apply.ShopAfterSaleDeliveryViewDelegate;
import org.ralvabex.fs.shopSystem.aftersale.apply.ShopAfterSaleHeaderViewDelegate;
import org.ralvabex.fs.shopSystem.aftersale.apply.ShopAfterSaleItemViewDelegate;
import org.ralvabex.fs.shopSystem.aftersale.apply.ShopAfterSaleProductDelegate;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItem;
import org.ralvabex.fs.shopSystem.aftersale.common.handler.ShopAfterSaleHandlerBuilder;
import org.ralvabex.fs.shopSystem.aftersale.common.handler.ShopAfterSaleHandlerCallbackBuilder;
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleModel;

public class ShopAfterSaleDetailActivity extends AbsListActivity<ShopAfterSaleViewItem> {

    @BindView(R.id.act_shop_aftersale_detail_btns)
    LinearLayout btnsView;
    ShopAfterSaleDetailHeaderView headerView;
    ShopAfterSaleDetailViewModel viewModel;
    LoadingDialog loadingDialog;

    private static final String MODEL="MODEL";

    /**
     * The record travels as a Serializable extra under the MODEL key and is read back in
     * afterBind, so both sides must use the same key.
     */
    public static void start(Context context, @NonNull ShopAfterSaleModel model) {
        Intent intent = new Intent(context, ShopAfterSaleDetailActivity.class);
        intent.putExtra(MODEL,model);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {
        // This only sets the toolbar title; the record itself is read from the Intent in
        // afterBind.
        setSupportToolBar("售后详情");
    }


    @Override
    protected AbsListViewModel<ShopAfterSaleViewItem> getViewModel() {
        // Returns null until afterBind has assigned viewModel.
        return viewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<ShopAfterSaleViewItem> data) {
        final MultiItemTypeAdapter delegateAdapter = new MultiItemTypeAdapter<>(this, data);
        delegateAdapter.addItemViewDelegate(new ShopAfterSaleHeaderViewDelegate());
        delegateAdapter.addItemViewDelegate(new ShopAfterSaleItemViewDelegate());
        delegateAdapter.addItemViewDelegate(new ShopAfterSaleDeliveryViewDelegate());
        delegateAdapter.addItemViewDelegate(new ShopAfterSaleProductDelegate());
        // Each delegate renders one kind of ShopAfterSaleViewItem, and the wrapper places
        // headerView as a header row ahead of them. headerView must therefore already exist when
        // this runs, or a null header is added.
        final HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper<>(delegateAdapter);
        headerAndFooterWrapper.addHeaderView(headerView);
        return headerAndFooterWrapper;
    }

    @Override
    protected void afterBind(Intent intent) {
        // headerView and viewModel are assigned before super.afterBind because generateAdapter and
        // getViewModel read these fields. If the base class calls them during super.afterBind,
        // they would otherwise see null.
        headerView = new ShopAfterSaleDetailHeaderView(this);

        viewModel = ShopAfterSaleDetailViewModel.newInstance(this, (ShopAfterSaleModel)intent.getSerializableExtra(MODEL));

        super.afterBind(intent);

        loadingDialog = new LoadingDialog(this,R.style.TransparentDialog);
        // Every emission, including one that only flips the loading flag, refreshes the header
        // text and rebuilds the action buttons from the current model. It then shows or hides the
        // dialog.
        viewModel.getStateData().observe(this, new Observer<ShopAfterSaleDetailViewModel.State>() {
            @Override
            public void onChanged(@Nullable ShopAfterSaleDetailViewModel.State state) {
                if(null!=state) {
                    headerView.setup(state.getModel());
                    ShopAfterSaleHandlerBuilder.builder()
                            .model(state.getModel())
                            .hiddenDetail(true)
                            .callback(ShopAfterSaleHandlerCallbackBuilder.build(
                                    ShopAfterSaleDetailActivity.this,viewModel))
                            .build().refreshBtn(btnsView);
                    if (state.isLoading()) {
                        loadingDialog.show();
                    } else {
                        loadingDialog.dismiss();
                    }
                }

            }
        });
        // Requests a refresh from the view model, whose loadPage fetches the record again by id.
        viewModel.onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog if a request was still running, so it does not outlive the activity's
        // window.
        loadingDialog.dismiss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_shop_aftersale_detail;
    }

}
