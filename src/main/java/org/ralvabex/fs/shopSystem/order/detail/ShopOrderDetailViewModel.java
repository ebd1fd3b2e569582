/*
 * Holds one shop order for a detail screen and shows it as a single page of list view items. The
 * constructor stores the given order in stateData and maps it to items at once. loadPage then
 * refetches the order through ShopOrderService inside the loading manager's start and finish
 * calls, puts the new model into the same State, republishes it and maps it again. The loading
 * manager must be set before loadPage runs, or the first getLoadingStateManager call returns null.
 */
package org.ralvabex.fs.shopSystem.order.detail;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import lombok.Data;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;

import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.shopSystem.aftersale.list.LoadingStateManager;
import org.ralvabex.fs.shopSystem.order.ShopOrderFactory;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderIViewModel;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewItem;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewItemFactory;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderStatus;
import org.ralvabex.fs.shopSystem.order.service.ShopOrderService;

@Getter
public class ShopOrderDetailViewModel extends AbsListViewModel<ShopOrderViewItem> implements ShopOrderIViewModel {
    /**
     * ViewModelProviders reuses an existing instance for this activity, so the passed order is
     * used only when the view model is first created.
     */
    public static ShopOrderDetailViewModel newInstance(FragmentActivity activity, ShopOrderModel model) {
        return ViewModelProviders
                .of(activity, new ShopOrderFactory(ContextUtils.getContext(), model))
                .get(ShopOrderDetailViewModel.class);
    }

    @Setter
    LoadingStateManager loadingStateManager;

    ShopOrderStatus status;
    private MutableLiveData<State> stateData = new MutableLiveData<>();

    public ShopOrderDetailViewModel(@NonNull Application application, ShopOrderModel model) {
        super(application);
        // LiveData's setValue must run on the main thread, so this view model has to be built
        // there.
        stateData.setValue(new State(model));
        mapData(model);
    }

    /**
     * Inner wrapper whose model is swapped in place on each refresh, while observers keep the same
     * State object.
     */
    @Data
    public class State {
        private ShopOrderModel model;

        State(ShopOrderModel model) {
            this.model = model;
        }
    }

    @Override
    protected void loadPage(int page) {
        // The page argument is unused; every load refetches the whole order from the current
        // model.
        getLoadingStateManager().start(new LoadingStateManager.LoadingStateManagerCallback() {
            @Override
            public void ok() {
                if(stateData.getValue() != null)
                    ShopOrderService.detail(
                            stateData.getValue().getModel(),
                            new DefaultCallback<ShopOrderModel>(ShopOrderModel.class) {
                                @Override
                                public void onRequestSuccess(ShopOrderModel model) {
                                    super.onRequestSuccess(model);
                                    stateData.getValue().setModel(model);
                                    // Setting the same instance again makes LiveData notify
                                    // observers even though only the wrapped model changed.
                                    stateData.setValue(stateData.getValue());
                                    mapData(stateData.getValue().getModel());
                                }

                                @Override
                                public void onRequestFail(String message) {
                                    super.onRequestFail(message);
                                    Toast.makeText(ContextUtils.getContext(), message, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    // This pairs with the start call above and closes the loading
                                    // state for this request.
                                    getLoadingStateManager().finish();
                                }
                            }
                    );
            }
        });
    }

    private void mapData(ShopOrderModel model) {
        // A null model leaves the current items untouched instead of clearing them.
        if(model == null) return;
        // The items always go in as page 1, so a detail always fills a single page.
        processSuccess(1, ShopOrderViewItemFactory.detail(model));
    }
}
