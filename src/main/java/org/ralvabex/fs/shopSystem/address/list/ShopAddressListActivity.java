/*
 * Shows the user's shipping addresses and lets them add, edit, delete or mark one as default.
 * Every action goes through ShopAddressListViewModel, which reloads the list after a successful
 * change. The activity owns the dialogs and the navigation, while the adapter only reports row
 * button taps back through its callback. When started with select true, tapping a row posts that
 * address on the default EventBus as AddressSelect and closes the screen, so the opener receives
 * it as an event rather than as an activity result.
 */
package org.ralvabex.fs.shopSystem.address.list;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.ralvabex.fs.R;
import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.shopSystem.address.common.ShopAddressModel;
import org.ralvabex.fs.shopSystem.aftersale.list.LoadingStateManager;
import org.ralvabex.fs.shopSystem.common.EventBusNotify;
import org.ralvabex.fs.shopSystem.common.EventBusNotifyTypeEnum;

/**
 * 收货地址列表。选择模式下点一个地址即发出 AddressSelect 并关闭。
 */
public class ShopAddressListActivity extends AbsListActivity<ShopAddressModel> {
    /**
     * Intent extra key for the select flag; initIntent reads it back with false as the default.
     */
    private static final String SELECT = "SELECT";

    /**
     * Opens the list in management mode, where tapping a row does nothing and only the row buttons
     * act.
     */
    public static void start(Context context) {
        start(context, false);
    }

    public static void start(Context context, boolean select) {
        Intent intent = new Intent(context, ShopAddressListActivity.class);
        intent.putExtra(SELECT, select);
        context.startActivity(intent);
    }

    private ShopAddressListViewModel viewModel;
    private boolean select;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_shop_address_list;
    }

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {
        // An intent without the extra falls back to management mode, which also picks the plainer
        // toolbar title.
        select = intent.getBooleanExtra(SELECT, false);
        setSupportToolBar(select ? "选择收货地址" : "收货地址");
    }

    @Override
    protected void afterBind(Intent intent) {
        // Created before super.afterBind, so getViewModel() already returns it if the base class
        // asks for it there.
        viewModel = new ShopAddressListViewModel(getApplication());
        super.afterBind(intent);
        // Must be set before the first onRefresh, because loadPage and every change request start
        // on this manager.
        viewModel.setLoadingStateManager(new LoadingStateManager(this));
        findViewById(R.id.act_shop_address_list_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null model opens the dialog empty for a new address, and its save goes to add
                // rather than edit.
                new ShopAddressEditDialog(ShopAddressListActivity.this, null, new ShopAddressEditDialog.OnSaveListener() {
                    @Override
                    public void save(ShopAddressModel model) {
                        viewModel.add(model);
                    }
                }).show();
            }
        });
        viewModel.onRefresh();
    }

    @Override
    protected AbsListViewModel<ShopAddressModel> getViewModel() {
        return viewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(final List<ShopAddressModel> list) {
        // Row buttons map straight to view model calls; editing reuses the add dialog with the
        // row's model, so its save goes to edit.
        ShopAddressListAdapter adapter = new ShopAddressListAdapter(this, list, new ShopAddressListAdapter.ItemCallBack() {
            @Override
            public void setDefault(ShopAddressModel model) {
                viewModel.setDefault(model);
            }

            @Override
            public void edit(ShopAddressModel model) {
                new ShopAddressEditDialog(ShopAddressListActivity.this, model, new ShopAddressEditDialog.OnSaveListener() {
                    @Override
                    public void save(ShopAddressModel model) {
                        viewModel.edit(model);
                    }
                }).show();
            }

            @Override
            public void delete(ShopAddressModel model) {
                viewModel.delete(model);
            }
        });
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // list.get(position) reads the same list the adapter was built on, so the posted
                // model is the tapped row's.
                if (select) {
                    EventBus.getDefault().post(new EventBusNotify(EventBusNotifyTypeEnum.AddressSelect, list.get(position)));
                    finish();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });
        return adapter;
    }
}
