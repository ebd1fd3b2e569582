/*
 * Screen listing the user's after-sale records of every status, reachable only after a login
 * check. The view model loads pages and exposes a loading flag, which the activity mirrors into a
 * loading dialog. Rows are drawn by four item delegates, and action rows send cancel and delivery
 * actions back to the same view model. EventBus notices about order confirmation or after-sale
 * changes trigger a reload of the list.
 */
package org.ralvabex.fs.shopSystem.aftersale.list;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import javax.annotation.Nullable;

import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.utils.LoginUtils;
import org.ralvabex.fs.common.widget.LoadingDialog;
import org.ralvabex.fs.shopSystem.aftersale.apply.ShopAfterSaleProductDelegate;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItem;
import org.ralvabex.fs.shopSystem.aftersale.common.delegate.ShopAfterSaleFooterDelegate;
import org.ralvabex.fs.shopSystem.aftersale.common.delegate.ShopAfterSaleHandlerDelegate;
import org.ralvabex.fs.shopSystem.aftersale.common.delegate.ShopAfterSaleHeaderDelegate;
import org.ralvabex.fs.shopSystem.aftersale.common.handler.ShopAfterSaleHandlerCallbackBuilder;
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleStatus;
import org.ralvabex.fs.shopSystem.common.EventBusNotify;
import org.ralvabex.fs.shopSystem.common.EventBusNotifyTypeEnum;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopAfterSaleListActivity extends AbsListActivity<ShopAfterSaleViewItem> {
  ShopAfterSaleListViewModel viewModel;
  LoadingDialog loadingDialog;

  /**
   * The activity opens only if LoginUtils reports a valid login through ok().
   */
  public static void start(Context context) {
    LoginUtils.validLogin(context, new LoginUtils.ValidLoginCallback() {
      @Override
      public void ok() {
        Intent intent = new Intent(context, ShopAfterSaleListActivity.class);
        context.startActivity(intent);
      }
    });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Relies on afterBind having assigned loadingDialog, so that a dialog left open by a pending
    // request is closed with the screen.
    loadingDialog.dismiss();
  }

  @Override
  protected void initIntent(Intent intent, boolean isNewIntent) {
    setSupportToolBar("我的售后");
  }

  @Override
  protected void afterBind(Intent intent) {
    // getViewModel returns this field, so it is assigned before super.afterBind in case the base
    // class asks for the view model while binding.
    viewModel = ShopAfterSaleListViewModel.newInstance(this, ShopAfterSaleStatus.ALL);
    super.afterBind(intent);

    loadingDialog = LoadingDialog.getInstance(this);

    // Registration lets onNotify below receive EventBus notices.
    registerEventBus();

    // The dialog follows the view model's State: shown while isLoading is true and dismissed when
    // it becomes false. A null state is ignored.
    viewModel.getStateData().observe(this, new Observer<ShopAfterSaleListViewModel.State>() {
      @Override
      public void onChanged(@Nullable ShopAfterSaleListViewModel.State state) {
        if (state != null) {
          if (state.isLoading()) {
            loadingDialog.show();
          } else {
            loadingDialog.dismiss();
          }
        }
      }
    });
    // Triggers the first load as soon as the screen is bound.
    viewModel.onRefresh();
  }

  @Override
  protected AbsListViewModel<ShopAfterSaleViewItem> getViewModel() {
    return viewModel;
  }

  @Override
  protected RecyclerView.Adapter generateAdapter(List<ShopAfterSaleViewItem> dataSet) {
    // Each delegate renders its own kind of view item. The handler delegate gets callbacks built
    // from this activity and the view model, so taps on its buttons reach cancel and delivery.
    ShopAfterSaleListAdapter shopAfterSaleListAdapter = new ShopAfterSaleListAdapter(this, dataSet);
    shopAfterSaleListAdapter.addItemViewDelegate(new ShopAfterSaleFooterDelegate());
    shopAfterSaleListAdapter.addItemViewDelegate(new ShopAfterSaleHeaderDelegate());
    shopAfterSaleListAdapter.addItemViewDelegate(new ShopAfterSaleProductDelegate());
    shopAfterSaleListAdapter.addItemViewDelegate(new ShopAfterSaleHandlerDelegate(
        ShopAfterSaleHandlerCallbackBuilder.build(this, viewModel)
    ));
    return shopAfterSaleListAdapter;
  }

  /**
   * Delivery on the main thread matters because onRefresh leads to loading(), which calls
   * LiveData.setValue and must run on the main thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onNotify(EventBusNotify notify) {
    // Only order-confirmation, after-sale-list and after-sale-detail notices trigger a reload;
    // null or other types are ignored.
    if (notify != null &&
        (EventBusNotifyTypeEnum.OrderConfirmSuccess.equals(notify.getType()) ||
        EventBusNotifyTypeEnum.AfterSaleList.equals(notify.getType()) ||
        EventBusNotifyTypeEnum.AfterSaleDetail.equals(notify.getType()))
    ) {
      viewModel.onRefresh();
    }
  }
}
