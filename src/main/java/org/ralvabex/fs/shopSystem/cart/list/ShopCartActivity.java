/*
 * Shows the shopping cart as a list on top of AbsListActivity, with a footer holding the payable
 * total and a submit button. The static start method opens the screen only after LoginUtils
 * confirms a login. afterBind creates the ShopCartViewModel, loads the cart and observes its state
 * to update the footer, and onResume loads it again. generateAdapter registers header and item
 * delegates that share the view model's selection callback. Tapping submit asks the view model to
 * submit and opens the order confirmation screen with the model it returns.
 */
package org.ralvabex.fs.shopSystem.cart.list;

import android.app.Activity;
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
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.utils.LoginUtils;
import org.ralvabex.fs.shopSystem.aftersale.list.LoadingStateManager;
import org.ralvabex.fs.shopSystem.order.confirm.ShopOrderConfirmActivity;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderConfirmCartModel;
import org.greenrobot.eventbus.EventBus;

/**
 * 购物车
 */
public class ShopCartActivity extends AbsListActivity<ShopCartViewItem> {


    /**
     * The Intent is built and started inside ok(), so the cart opens only if LoginUtils calls back
     * with a confirmed login.
     */
    public static void start(Context context) {
        LoginUtils.validLogin(context, new LoginUtils.ValidLoginCallback() {
            @Override
            public void ok() {
                Intent intent = new Intent(context, ShopCartActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @BindView(R.id.act_shop_cart_total_price)
    TextView totalPriceTextView;

    @BindView(R.id.act_shop_cart_submit)
    TextView submitView;

    /**
     * Assigned in afterBind; getViewModel and generateAdapter read this field, so they rely on
     * afterBind having run first.
     */
    private ShopCartViewModel viewModel;


    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {
        setSupportToolBar("购物车");
    }

    @Override
    protected void afterBind() {
        super.afterBind();
        viewModel = new ShopCartViewModel(getApplication());
        viewModel.setLoadingStateManager(new LoadingStateManager(this));
        viewModel.onRefresh();
        viewModel.getStateData().observe(this, new Observer<ShopCartViewModel.State>() {
            @Override
            public void onChanged(ShopCartViewModel.State state) {
                // A null pay amount shows '-'; otherwise the amount gets a ￥ prefix, so a pay
                // amount of 12.5 displays as ￥12.5.
                if (state.getCartCalucateModel().getPayAmount() == null) {
                    ShopCartActivity.this.totalPriceTextView.setText("-");
                } else {
                    ShopCartActivity.this.totalPriceTextView.setText("￥" + state.getCartCalucateModel().getPayAmount());
                }
                // Both the enabled flag and the label of the submit button come from the view
                // model's state, so the activity keeps no selection logic of its own.
                ShopCartActivity.this.submitView.setEnabled(state.isEnable());
                ShopCartActivity.this.submitView.setText(state.getTitle());
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips unregistering when the activity was never registered with EventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cart and its totals each time the activity comes back to the foreground.
        viewModel.onRefresh();
    }

    @Override
    protected AbsListViewModel<ShopCartViewItem> getViewModel() {
        return viewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<ShopCartViewItem> list) {

        // The adapter chooses a delegate for each row by its isForViewType check, and both
        // delegates send taps to the same view model callback.
        ShopCartAdapter adapter = new ShopCartAdapter(this, list);
        ShopCartHeaderDelegate headerDelegate = new ShopCartHeaderDelegate();
        headerDelegate.setCartSelectCallback(viewModel.getCartSelectCallback());
        ShopCartItemDelegate itemDelegate = new ShopCartItemDelegate();
        itemDelegate.setCartSelectCallback(viewModel.getCartSelectCallback());
        adapter.addItemViewDelegate(headerDelegate);
        adapter.addItemViewDelegate(itemDelegate);
        return adapter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_shop_cart;
    }

    @OnClick(R.id.act_shop_cart_submit)
    void onClick(View v) {
        // Only a click on the submit button goes on to submission.
        if (v.getId() == R.id.act_shop_cart_submit) {
            final Activity self = this;
            // The view model decides whether submission goes ahead; the confirmation screen opens
            // only when ok() delivers a model.
            viewModel.submit(new ShopCartViewModel.ShopCartCallback() {
                @Override
                public void ok(ShopOrderConfirmCartModel model) {
                    ShopOrderConfirmActivity.start(self, model);
                }
            });
        }
    }

}
