/*
 * View model that pages through after-sale records filtered by one status and publishes a loading
 * flag as LiveData. loadPage requests a page, turns the response into view items with the factory
 * and passes them to processSuccess. The cancel and delivery actions call the service and share
 * one callback, which reloads the list on success and posts an AfterSaleDetail notice. Every
 * request sets the loading flag first and clears it in onFinish.
 */
package org.ralvabex.fs.shopSystem.aftersale.list;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import lombok.Data;
import lombok.Getter;
import lombok.NonNull;

import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.login.LoginCtoModel;
import org.ralvabex.fs.shopSystem.aftersale.ShopAfterSaleService;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItem;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItemFactory;
import org.ralvabex.fs.shopSystem.aftersale.common.handler.ShopAfterSaleIViewModel;
import org.ralvabex.fs.shopSystem.aftersale.dto.ShopAfterSaleSendDTO;
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleListModel;
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleModel;
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleStatus;
import org.ralvabex.fs.shopSystem.common.EventBusNotify;
import org.ralvabex.fs.shopSystem.common.EventBusNotifyTypeEnum;
import org.ralvabex.fs.shopSystem.order.ShopOrderFactory;
import org.ralvabex.fs.shopSystem.order.dto.ShopOrderListDTO;
import org.greenrobot.eventbus.EventBus;

public class ShopAfterSaleListViewModel extends AbsListViewModel<ShopAfterSaleViewItem> implements ShopAfterSaleIViewModel {
  ShopAfterSaleStatus status;
  private MutableLiveData<State> stateData = new MutableLiveData<>();

  /**
   * ViewModelProviders returns the instance already held for this activity if one exists, so
   * status only takes effect when a new instance is built through the factory.
   */
  public static ShopAfterSaleListViewModel newInstance(FragmentActivity activity, ShopAfterSaleStatus status) {
    return ViewModelProviders.of(activity, new ShopOrderFactory(ContextUtils.getContext(), ShopAfterSaleStatus.class, status)).get(ShopAfterSaleListViewModel.class);
  }

  public static ShopAfterSaleListViewModel newInstance(Fragment fragment, ShopAfterSaleStatus status) {
    return ViewModelProviders.of(fragment, new ShopOrderFactory(ContextUtils.getContext(), ShopAfterSaleStatus.class, status)).get(ShopAfterSaleListViewModel.class);
  }

  @Getter
  @Data
  public class State {
    private boolean isLoading = false;
  }

  public ShopAfterSaleListViewModel(@NonNull Application application,ShopAfterSaleStatus status) {
    super(application);
    this.status = status;
    // Setting a State up front means loading() finds a value and does not return early.
    stateData.setValue(new State());
  }

  public MutableLiveData<State> getStateData() {
    return stateData;
  }

  public ShopAfterSaleStatus getStatus() {
    return status;
  }

  @Override
  protected void loadPage(int page) {
    // Raises the loading flag before the request. onFinish lowers it again.
    loading(true);
    ShopOrderListDTO dto = new ShopOrderListDTO();
    dto.setCurrent(page);
    // A null status sends no status filter, so every record is requested.
    if (status != null) {
      dto.setStatus(status.getValue());
    }
    ShopAfterSaleService.list(dto, new DefaultCallback<ShopAfterSaleListModel>(ShopAfterSaleListModel.class) {
      @Override
      public void onRequestSuccess(ShopAfterSaleListModel data) {
        super.onRequestSuccess(data);

        // The service response becomes view items through the factory, and processSuccess receives
        // them with the page number that was requested.
        processSuccess(page, ShopAfterSaleViewItemFactory.list(data));
      }

      @Override
      public void onRequestFail(String message) {
        super.onRequestFail(message);
        Toast.makeText(ContextUtils.getContext(), message, Toast.LENGTH_LONG).show();
      }

      @Override
      public void onFinish() {
        super.onFinish();
        loading(false);
      }
    });
  }

  /**
   * Changes the flag on the existing State and sets the same object again, so observers are
   * notified even though the reference is unchanged. If there is no State, nothing happens.
   */
  public void loading(boolean flag) {
    State data = stateData.getValue();
    if (data == null) {
      return;
    }
    data.setLoading(flag);
    stateData.setValue(data);
  }

  @Override
  public void cancel(ShopAfterSaleModel item) {
    loading(true);
    ShopAfterSaleService.cancelApply(item, changed(item));
  }

  /**
   * One callback shape serves both cancel and delivery. It captures the item so that the detail
   * notice can carry it.
   */
  private DefaultCallback<LoginCtoModel> changed(final ShopAfterSaleModel item) {
    return new DefaultCallback<LoginCtoModel>(LoginCtoModel.class) {
      @Override
      public void onRequestSuccess(LoginCtoModel data) {
        super.onRequestSuccess(data);
        Toast.makeText(ContextUtils.getContext(), "ok", Toast.LENGTH_SHORT).show();
        // After a successful cancel or delivery the list reloads and a detail notice carrying the
        // item is broadcast.
        onRefresh();

        EventBusNotify eventBusNotify = new EventBusNotify(EventBusNotifyTypeEnum.AfterSaleDetail, item);
        EventBus.getDefault().post(eventBusNotify);
      }

      @Override
      public void onRequestFail(String message) {
        super.onRequestFail(message);
        Toast.makeText(ContextUtils.getContext(), message, Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onFinish() {
        super.onFinish();
        loading(false);
      }
    };
  }

  @Override
  public void apply(ShopAfterSaleModel item) {

  }

  @Override
  public void delivery(ShopAfterSaleModel item) {
    // The shipment sent is the courier company and tracking number already stored in the item's
    // delivery. A null delivery throws in ShopAfterSaleSendDTO.from before any request is made.
    loading(true);
    ShopAfterSaleService.delivery(ShopAfterSaleSendDTO.from(item), changed(item));
  }
}
