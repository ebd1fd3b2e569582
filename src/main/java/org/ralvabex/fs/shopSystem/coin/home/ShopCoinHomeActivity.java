/*
 * Screen that shows a statistic title and value taken from ShopCoinHomeViewModel, with a loading
 * dialog that follows the view model's loading flag. A button on it opens the coin record list.
 * start launches the screen only after LoginUtils.validLogin reports a valid login. afterBind
 * creates the view model, subscribes to its state and then triggers onRefresh, so every state
 * change made by the request reaches the text views and the dialog.
 */
package org.ralvabex.fs.shopSystem.coin.home;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.AppBaseActivity;
import org.ralvabex.fs.common.utils.LoginUtils;
import org.ralvabex.fs.common.widget.LoadingDialog;
import org.ralvabex.fs.shopSystem.coin.list.ShopCoinListActivity;

public class ShopCoinHomeActivity extends AppBaseActivity {

    @BindView(R.id.act_money_home_title)
    TextView titleTextView;

    @BindView(R.id.act_money_home_total)
    TextView total;

    ShopCoinHomeViewModel viewModel;

    /**
     * The Intent is built and started only inside ok(); when the login check does not call ok,
     * this method opens nothing.
     */
    public static void start(Context context) {
        LoginUtils.validLogin(context, new LoginUtils.ValidLoginCallback() {
            @Override
            public void ok() {
                Intent intent = new Intent(context, ShopCoinHomeActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {
        setSupportToolBar("我的创业");
    }

    @Override
    protected void afterBind(Intent intent) {
        viewModel = ShopCoinHomeViewModel.newInstance(this);
        super.afterBind(intent);

        LoadingDialog loadingDialog = new LoadingDialog(this, R.style.TransparentDialog);
        // Runs on every setValue. The model stays null until the first successful response, so the
        // texts are left as laid out until then, while the dialog is shown or dismissed on every
        // change.
        viewModel.getStateData().observe(this, new Observer<ShopCoinHomeViewModel.State>() {
            @Override
            public void onChanged(@Nullable ShopCoinHomeViewModel.State state) {
                if (state.getModel() != null) {
                    total.setText(state.getModel().getValue());
                    titleTextView.setText(state.getModel().getTitle());
                }

                if (state.isLoading()) {
                    loadingDialog.show();
                } else {
                    loadingDialog.dismiss();
                }
            }
        });

        // Called after the observer is registered so both the loading=true update and the result
        // it posts are delivered to it.
        viewModel.onRefresh();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_money_home;
    }

    @Override
    protected void initData() {

    }


    /**
     * Reached through the debounced listener set in the generated binding; the switch handles only
     * the record button.
     */
    @OnClick(R.id.act_money_home_record)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_money_home_record:
                ShopCoinListActivity.start(ShopCoinHomeActivity.this);
                break;
        }
    }
}
