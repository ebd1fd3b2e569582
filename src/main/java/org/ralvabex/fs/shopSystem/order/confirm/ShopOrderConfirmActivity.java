/*
 * Shows the order confirmation screen: a RecyclerView of address, shop header, item and footer
 * rows, plus a total price and a submit button, all driven by ShopOrderConfirmViewModel. The cart
 * model arrives as a serializable intent extra and is handed to the view model once. After that,
 * the view model's State LiveData updates the price, the button and the loading dialog. Address
 * changes reach the view model from onResume and from sticky EventBus notifications. A successful
 * submit broadcasts the order id, closes this screen and opens the payment list.
 */
package org.ralvabex.fs.shopSystem.order.confirm;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.widget.LoadingDialog;
import org.ralvabex.fs.shopSystem.address.common.ShopAddressModel;
import org.ralvabex.fs.shopSystem.address.list.ShopAddressListActivity;
import org.ralvabex.fs.shopSystem.common.EventBusNotify;
import org.ralvabex.fs.shopSystem.common.EventBusNotifyTypeEnum;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewItem;
import org.ralvabex.fs.shopSystem.order.common.delegate.ShopOrderFooterDelegate;
import org.ralvabex.fs.shopSystem.order.common.delegate.ShopOrderHeaderDelegate;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderConfirmCartModel;
import org.ralvabex.fs.shopSystem.pay.list.ShopPayListActivity;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopOrderConfirmActivity extends AbsListActivity<ShopOrderViewItem> {

    @BindView(R.id.act_shop_order_confirm_total_price)
    TextView totalPriceTextView;
    @BindView(R.id.act_shop_order_confirm_submit)
    TextView submitView;
    ShopOrderConfirmViewModel viewModel;

    /**
     * The extra key "MODEL" must match the one read back in afterBind, and the model goes in as a
     * Serializable extra.
     */
    public static void start(Context context, ShopOrderConfirmCartModel model) {
        Intent intent = new Intent(context, ShopOrderConfirmActivity.class);
        intent.putExtra("MODEL", model);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent(Intent intent, boolean forNewIntent) {
        setSupportToolBar("确认订单");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_shop_order_confirm;
    }

    @Override
    protected void afterBind(Intent intent) {
        // Created before super.afterBind so that getViewModel returns it, not null, if the base
        // class asks for it during that call.
        viewModel = new ShopOrderConfirmViewModel(getApplication());
        super.afterBind(intent);
        // Registered only after the view model exists, because EventBus delivers already-posted
        // sticky events to onNotify on registration, and onNotify calls into the view model.
        EventBus.getDefault().register(this);
        LoadingDialog loadingDialog = new LoadingDialog(this, R.style.TransparentDialog);
        ShopOrderConfirmCartModel model = (ShopOrderConfirmCartModel) intent.getSerializableExtra("MODEL");
        // Each State sets the whole bottom bar: the total text, the submit button's enabled flag
        // and title, and whether the single loading dialog is shown.
        viewModel.getStateData().observe(this, new Observer<ShopOrderConfirmViewModel.State>() {
            @Override
            public void onChanged(ShopOrderConfirmViewModel.State state) {
                totalPriceTextView.setText(state.getPayMount());
                submitView.setEnabled(state.isEnable());
                submitView.setText(state.getTitle());
                if (state.isLoading()) {
                    loadingDialog.show();
                } else {
                    loadingDialog.dismiss();
                }
            }
        });
        viewModel.refreshData(model);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the selected address is reloaded whenever
        // this screen returns to the foreground.
        viewModel.loadSelectAddress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public ShopOrderConfirmViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<ShopOrderViewItem> data) {
        ShopOrderConfirmAdapter adapter = new ShopOrderConfirmAdapter(this, data);
        // The callback ignores its item, so the empty prompt and a filled address both open the
        // same address list.
        adapter.addItemViewDelegate(new ShopOrderAddressDelegate(new ShopOrderAddressDelegate.ClickCallBack() {
            @Override
            public void edit(ShopAddressModel item) {
                ShopAddressListActivity.start(ShopOrderConfirmActivity.this, true);
            }
        }));
        adapter.addItemViewDelegate(new ShopOrderHeaderDelegate());
        adapter.addItemViewDelegate(new ShopOrderItemDelegate());
        adapter.addItemViewDelegate(new ShopOrderFooterDelegate());
        return adapter;
    }

    @OnClick({R.id.act_shop_order_confirm_submit})
    void onClick(View view) {
        if (view.getId() == R.id.act_shop_order_confirm_submit) {
            viewModel.submit(new ShopOrderConfirmViewModel.ShopOrderConfirmCallback() {
                @Override
                public void ok(String orderId) {
                    // The event is posted before finish and before the pay screen starts. Because
                    // finish only schedules closing, this activity can still start the pay screen
                    // on the next line.
                    EventBus.getDefault().post(new EventBusNotify(EventBusNotifyTypeEnum.OrderConfirmSuccess, orderId));
                    ShopOrderConfirmActivity.this.finish();
                    ShopPayListActivity.start(ShopOrderConfirmActivity.this, orderId);

                }
            });
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNotify(EventBusNotify notify) {
        if (notify != null) {
            // The three checks are independent, so a notify runs only the branch whose type equals
            // its own. The data is cast to ShopAddressModel without a type check.
            if (EventBusNotifyTypeEnum.AddressSelect.equals(notify.getType())) {
                viewModel.selectAddress((ShopAddressModel) notify.getData());
            }
            if (EventBusNotifyTypeEnum.AddressUpdate.equals(notify.getType())) {
                viewModel.updateAddress((ShopAddressModel) notify.getData());
            }
            if (EventBusNotifyTypeEnum.AddressDelete.equals(notify.getType())) {
                viewModel.deleteAddress((ShopAddressModel) notify.getData());
            }
        }
        if (notify != null) {
            if (EventBusNotifyTypeEnum.AddressUpdate.equals(notify.getType())) {
                notify.getData();
            }
        }
    }

}
