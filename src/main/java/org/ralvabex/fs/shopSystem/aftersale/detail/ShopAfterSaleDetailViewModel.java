/*
 * Holds one after-sale record for the detail screen and publishes it, with a loading flag, through
 * a single mutable State kept in a LiveData. loadPage fetches the record by id and turns it into
 * list rows as page 1. delivery and cancel send actions to the service and share one callback,
 * which reports the outcome, reloads, and broadcasts a change event over EventBus. Each request
 * raises the loading flag first and clears it in onFinish.
 */
package org.ralvabex.fs.shopSystem.aftersale.detail;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import java.util.List;

import lombok.Data;
import lombok.NonNull;

import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.request.info.IdCtoInfo;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.login.LoginCtoModel;
import org.ralvabex.fs.shopSystem.aftersale.ShopAfterSaleService;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItem;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItemFactory;
import org.ralvabex.fs.shopSystem.aftersale.common.handler.ShopAfterSaleIViewModel;
import org.ralvabex.fs.shopSystem.aftersale.dto.ShopAfterSaleSendDTO;
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleModel;
import org.ralvabex.fs.shopSystem.common.EventBusNotify;
import org.ralvabex.fs.shopSystem.common.EventBusNotifyTypeEnum;
import org.ralvabex.fs.shopSystem.order.ShopOrderFactory;
import org.greenrobot.eventbus.EventBus;

public class ShopAfterSaleDetailViewModel extends AbsListViewModel<ShopAfterSaleViewItem> implements ShopAfterSaleIViewModel {

    private MutableLiveData<State> stateData;

    public MutableLiveData<State> getStateData() {
        return stateData;
    }

    public static ShopAfterSaleDetailViewModel newInstance(FragmentActivity activity, ShopAfterSaleModel model) {
        // The provider returns the existing instance for this activity when there is one. The
        // factory, and the model it carries, only matter on first creation.
        return ViewModelProviders.of(activity, new ShopOrderFactory(ContextUtils.getContext(), ShopAfterSaleModel.class,model)).get(ShopAfterSaleDetailViewModel.class);
    }


    @Data
    public class State {
        private ShopAfterSaleModel model;
        private boolean isLoading = false;

        State(ShopAfterSaleModel shopAfterSaleModel) {
            this.model = shopAfterSaleModel;
        }
    }


    public ShopAfterSaleDetailViewModel(@NonNull Application application, ShopAfterSaleModel model) {
        super(application);
        // stateData starts non-null and holds the given model, which may be null; loadPage checks
        // that model before fetching.
        this.stateData = new MutableLiveData<>();
        State state = new State(model);
        stateData.setValue(state);
    }

    @Override
    protected void loadPage(int page) {
        // The page argument is not used. With no record there is nothing to fetch, so the method
        // returns before the loading flag is raised.
        if(null==this.stateData.getValue().getModel()){
            return;
        }
        this.loading(true);
        ShopAfterSaleService.detail(new IdCtoInfo(stateData.getValue().getModel().getId()), new DefaultCallback<ShopAfterSaleModel>(ShopAfterSaleModel.class) {
            @Override
            public void onRequestSuccess(ShopAfterSaleModel model) {
                super.onRequestSuccess(model);
                if(null!=stateData.getValue()) {
                    State state = stateData.getValue();
                    state.setModel(model);
                    stateData.setValue(state);
                    mapData(model);
                }
            }
            @Override
            public void onFinish() {
                super.onFinish();
                loading(false);
            }
        });
    }

    @Override
    public void apply(ShopAfterSaleModel model) {

    }

    @Override
    public void delivery(ShopAfterSaleModel model) {
        this.loading(true);
        ShopAfterSaleService.delivery(ShopAfterSaleSendDTO.from(model), changed(model));
    }

    @Override
    public void cancel(final ShopAfterSaleModel model){
        this.loading(true);
        ShopAfterSaleService.cancelApply(model, changed(model));
    }

    /**
     * Shared by delivery and cancel. On success it reloads the detail and posts an AfterSaleDetail
     * event carrying the model as it was passed in, not the reloaded one. On failure it shows the
     * service's message. onFinish runs in both cases and clears the loading flag.
     */
    private DefaultCallback<LoginCtoModel> changed(final ShopAfterSaleModel model) {
        return new DefaultCallback<LoginCtoModel>(LoginCtoModel.class){
            @Override
            public void onRequestSuccess(LoginCtoModel result) {
                super.onRequestSuccess(result);
                Toast.makeText(ContextUtils.getContext(),"ok",Toast.LENGTH_SHORT).show();
                onRefresh();
                EventBusNotify msg = new EventBusNotify(EventBusNotifyTypeEnum.AfterSaleDetail,model);
                EventBus.getDefault().post(msg);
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

    private void mapData(ShopAfterSaleModel model) {
        if(null==model){
            return ;
        }
        // Rows are always passed as page 1, whatever page loadPage was asked for; for example,
        // loadPage(3) still ends in processSuccess(1, ...).
        int page = 1;
        processSuccess(page, ShopAfterSaleViewItemFactory.detail(page,model));
    }

    /**
     * Mutates the current State and sets it again so that observers are notified. The activity
     * then shows or hides its dialog and rebuilds the header and buttons. Does nothing if the
     * LiveData holds no State.
     */
    void loading(boolean loading) {
        State state = stateData.getValue();
        if (null == state) {
            return;
        }
        state.setLoading(loading);
        this.stateData.setValue(state);
    }
}
