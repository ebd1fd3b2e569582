/*
 * Loads pages of shop orders, optionally filtered by status, and turns them into list view items.
 * newInstance gets the model from an activity or fragment ViewModel store through
 * ShopOrderFactory, which receives the status. loadPage builds a ShopOrderListDTO with the page
 * and the status, calls ShopOrderService.list inside the loading manager's start and finish calls,
 * and passes the converted items to processSuccess. The loading manager must be set before any
 * page loads.
 */
package org.ralvabex.fs.shopSystem.order.list;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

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
import org.ralvabex.fs.shopSystem.order.dto.ShopOrderListDTO;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderListModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderStatus;
import org.ralvabex.fs.shopSystem.order.service.ShopOrderService;

@Getter
public class ShopOrderListViewModel extends AbsListViewModel<ShopOrderViewItem> implements ShopOrderIViewModel {
    /**
     * Activity-scoped: all callers in one activity share one instance, and the status counts only
     * when the store has none yet.
     */
    public static ShopOrderListViewModel newInstance(FragmentActivity activity, ShopOrderStatus status) {
        return ViewModelProviders
                .of(activity, new ShopOrderFactory(ContextUtils.getContext(), status))
                .get(ShopOrderListViewModel.class);
    }
    /**
     * Fragment-scoped, so each fragment keeps its own instance with its own status.
     */
    public static ShopOrderListViewModel newInstance(Fragment fragment, ShopOrderStatus status) {
        return ViewModelProviders
                .of(fragment, new ShopOrderFactory(ContextUtils.getContext(), status))
                .get(ShopOrderListViewModel.class);
    }

    /**
     * Null means no status filter is sent.
     */
    ShopOrderStatus status;

    @Setter
    LoadingStateManager loadingStateManager;


    public ShopOrderListViewModel(@NonNull Application application, ShopOrderStatus status) {
        super(application);
        this.status = status;
    }

    @Override
    protected void loadPage(int page) {
        loadingStateManager.start(new LoadingStateManager.LoadingStateManagerCallback() {
            @Override
            public void ok() {
                ShopOrderListDTO form = new ShopOrderListDTO();
                // The same page number is sent as the form's current page and later given to
                // processSuccess, so results land on the page requested.
                form.setCurrent(page);
                // Without a status the form's filter stays unset.
                if(status != null)
                    form.setStatus(status.getValue());
                ShopOrderService.list(
                        form,
                        new DefaultCallback<ShopOrderListModel>(ShopOrderListModel.class) {
                            @Override
                            public void onRequestSuccess(ShopOrderListModel model) {
                                super.onRequestSuccess(model);
                                processSuccess(page, ShopOrderViewItemFactory.list(model));
                            }

                            @Override
                            public void onRequestFail(String message) {
                                super.onRequestFail(message);
                                // On failure a long toast is shown and processSuccess is not
                                // called, so the list keeps its current items.
                                Toast.makeText(ContextUtils.getContext(), message, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // This pairs with loadingStateManager.start above and ends the
                                // loading state for this page request.
                                loadingStateManager.finish();
                            }
                        }
                );
            }
        });
    }

}
