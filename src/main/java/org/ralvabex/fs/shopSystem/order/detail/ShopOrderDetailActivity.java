/*
 * Shows the detail of one order. start passes the ShopOrderModel as an intent extra, and afterBind
 * reads it back, creates the header and footer views and the view model, then observes the view
 * model's state. Each state change redraws the header, the footer and the action buttons in
 * btnsView. EventBus notifications for order or after-sale detail reload the data.
 */
package org.ralvabex.fs.shopSystem.order.detail;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.shopSystem.aftersale.list.LoadingStateManager;
import org.ralvabex.fs.shopSystem.common.EventBusNotify;
import org.ralvabex.fs.shopSystem.common.EventBusNotifyTypeEnum;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderHandlerBuilder;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewItem;
import org.ralvabex.fs.shopSystem.order.common.delegate.ShopOrderFooterDelegate;
import org.ralvabex.fs.shopSystem.order.common.delegate.ShopOrderHeaderDelegate;
import org.ralvabex.fs.shopSystem.order.list.ShopOrderListAdapter;
import org.ralvabex.fs.shopSystem.order.list.delegate.ShopOrderDeliveryViewDelegate;
import org.ralvabex.fs.shopSystem.order.list.delegate.ShopOrderHandlerCallbackBuilder;
import org.ralvabex.fs.shopSystem.order.list.delegate.ShopOrderItemDelegate;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderModel;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopOrderDetailActivity extends AbsListActivity<ShopOrderViewItem> {

    /**
     * Intent extra key under which start stores the order model and afterBind reads it.
     */
    private static final String MODEL = "MODEL";

    /**
     * The model is read back with getSerializableExtra, so it travels as a Serializable extra.
     */
    public static void start(Context context, ShopOrderModel model) {
        Intent intent = new Intent(context, ShopOrderDetailActivity.class);
        intent.putExtra(MODEL, model);
        context.startActivity(intent);
    }

    /**
     * Container whose action buttons are rebuilt by ShopOrderHandlerBuilder on every state change.
     */
    @BindView(R.id.act_shop_order_detail_btns)
    LinearLayout btnsView;

    ShopOrderDetailHeaderView headerView;
    ShopOrderDetailFooterView footerView;

    ShopOrderDetailViewModel viewModel;


    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {
        // Only the toolbar title is set here; the order model is read in afterBind.
        setSupportToolBar("订单详情");


    }

    @Override
    protected AbsListViewModel<ShopOrderViewItem> getViewModel() {
        return viewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<ShopOrderViewItem> data) {
        ShopOrderListAdapter baseAdapter = new ShopOrderListAdapter(this, data);

        baseAdapter.addItemViewDelegate(new ShopOrderDeliveryViewDelegate());

        ShopOrderHeaderDelegate headerDelegate = new ShopOrderHeaderDelegate();
        headerDelegate.setHiddenStatus(true);

        baseAdapter.addItemViewDelegate(headerDelegate);

        baseAdapter.addItemViewDelegate(new ShopOrderItemDelegate());
        baseAdapter.addItemViewDelegate(new ShopOrderFooterDelegate());

        // The wrapper puts headerView before the rows and footerView after them, and it is
        // returned in place of the base adapter. headerView must already exist when this runs.
        HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(baseAdapter);

        wrapper.addHeaderView(headerView);
        wrapper.addFootView(footerView);

        return wrapper;
    }

    @Override
    protected void afterBind(Intent intent) {
        // Registration lets onNotify receive events while the activity exists.
        registerEventBus();
        // headerView, footerView and viewModel are assigned before super.afterBind;
        // generateAdapter reads the first two and getViewModel returns the third.
        headerView = new ShopOrderDetailHeaderView(this);
        footerView = new ShopOrderDetailFooterView(this);

        viewModel = ShopOrderDetailViewModel.newInstance(this, (ShopOrderModel)intent.getSerializableExtra(MODEL));

        super.afterBind(intent);
        viewModel.setLoadingStateManager(new LoadingStateManager(this));

        viewModel.getStateData().observe(this, new Observer<ShopOrderDetailViewModel.State>() {
            @Override
            public void onChanged(@Nullable ShopOrderDetailViewModel.State state) {
                if (state != null) {
                    headerView.setup(state.getModel());
                    footerView.setup(state.getModel());
                    // The handler is rebuilt with the current model each time, so the buttons
                    // always match the latest order state.
                    ShopOrderHandlerBuilder handler = ShopOrderHandlerBuilder.builder().callback(ShopOrderHandlerCallbackBuilder.build(ShopOrderDetailActivity.this, viewModel)).model(state.getModel()).build();
                    handler.refreshBtn(btnsView);
                }

            }
        });
        // First load of the order.
        viewModel.onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so onRefresh runs on the UI thread. Null notifications and
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotify(EventBusNotify notify) {
        if (notify == null) {
            return;
        }
        if (EventBusNotifyTypeEnum.AfterSaleDetail.equals(notify.getType()) ||
                EventBusNotifyTypeEnum.OrderDetail.equals(notify.getType())) {
            viewModel.onRefresh();

        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_shop_order_detail;
    }


}
