/*
 * View model behind the after-sale apply screen. It keeps one mutable State (order, loading flag,
 * note) inside a LiveData and re-posts that same object after each change so observers run.
 * loadPage fetches the order detail, stores the fresh order and builds the rows from it and the
 * current note. submit turns the order id and note into an apply request, then broadcasts a
 * refresh event and reports back. Every request sets the loading flag on start and clears it in
 * onFinish.
 */
package org.ralvabex.fs.shopSystem.aftersale.apply;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import lombok.Data;

import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.login.LoginCtoModel;
import org.ralvabex.fs.shopSystem.aftersale.ShopAfterSaleService;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItem;
import org.ralvabex.fs.shopSystem.aftersale.common.ShopAfterSaleViewItemFactory;
import org.ralvabex.fs.shopSystem.aftersale.dto.ShopAfterSaleApplyDTO;
import org.ralvabex.fs.shopSystem.common.EventBusNotify;
import org.ralvabex.fs.shopSystem.common.EventBusNotifyTypeEnum;
import org.ralvabex.fs.shopSystem.order.ShopOrderFactory;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderModel;
import org.ralvabex.fs.shopSystem.order.service.ShopOrderService;
import org.greenrobot.eventbus.EventBus;

public class ShopAfterSaleApplyViewModel extends AbsListViewModel<ShopAfterSaleViewItem> {

    /**
     * Holds a single State instance that is changed in place. Re-posting it is what notifies
     * observers, because LiveData dispatches on every setValue even when the object is the same.
     */
    private MutableLiveData<State> stateData = new MutableLiveData<>();

    /**
     * The lifecycle library returns the existing instance for this activity if there is one, so
     * the model passed here is used only the first time.
     */
    public static ShopAfterSaleApplyViewModel newInstance(FragmentActivity activity, ShopOrderModel model) {
        return ViewModelProviders.of(activity, new ShopOrderFactory(ContextUtils.getContext(), ShopOrderModel.class, model)).get(ShopAfterSaleApplyViewModel.class);
    }

    public ShopAfterSaleApplyViewModel(Application application, ShopOrderModel model) {
        super(application);
        // Seeds the state with the passed order so loadPage has an id to request before any detail
        // has loaded.
        stateData.setValue(new State(model));
    }

    public MutableLiveData<State> getStateData() {
        return stateData;
    }

    @Override
    protected void loadPage(final int page) {
        loading(true);
        stateData.getValue().getModel();
        ShopOrderService.detail(stateData.getValue().getModel(), new DefaultCallback<ShopOrderModel>(ShopOrderModel.class) {

            @Override
            public void onRequestSuccess(ShopOrderModel model) {
                super.onRequestSuccess(model);
                // The freshly fetched order replaces the passed one, so a later submit uses the
                // server's id.
                State state = getStateData().getValue();
                state.setModel(model);
                getStateData().setValue(state);

                // Rows come from the returned order plus the current note, so a refresh keeps any
                // text already typed.
                processSuccess(page, ShopAfterSaleViewItemFactory.apply(page, model, stateData.getValue().getNote()));
            }

            @Override
            public void onFinish() {
                // Runs after both success and failure, so the loading dialog never stays up after
                // a request ends.
                super.onFinish();
                loading(false);
            }
        });
    }

    /**
     * Called for each text change. Re-posting notifies the activity's observer, which dismisses
     * the dialog when no request is running.
     */
    void updateItem(String text) {
        State state = stateData.getValue();
        state.setNote(text);
        stateData.setValue(state);
    }

    interface ShopAfterSaleApplyViewModelCallback {
        void ok();
    }

    void submit(final ShopAfterSaleApplyViewModelCallback callback) {
        // Without a state or order there is no id to send, so it returns quietly and the callback
        // is never called.
        if (stateData.getValue() == null || stateData.getValue().getModel() == null) {
            return;
        }

        loading(true);
        ShopAfterSaleApplyDTO model = new ShopAfterSaleApplyDTO();
        model.setOrderId(stateData.getValue().getModel().getId());
        // The note may still be null if the user never typed in the text box.
        model.setNote(stateData.getValue().getNote());

        ShopAfterSaleService.apply(model, new DefaultCallback<LoginCtoModel>(LoginCtoModel.class) {
            @Override
            public void onRequestSuccess(LoginCtoModel model) {
                super.onRequestSuccess(model);
                // Tells any EventBus subscribers that after-sale detail data has changed. The
                // payload is null.
                EventBusNotify eventBusNotify = new EventBusNotify(EventBusNotifyTypeEnum.AfterSaleDetail, null);
                EventBus.getDefault().post(eventBusNotify);

                Toast.makeText(ContextUtils.getContext(), "发起成功", Toast.LENGTH_SHORT).show();

                // The activity finishes here, so this comes last, after the event and the toast.
                callback.ok();
            }

            @Override
            public void onRequestFail(String msg) {
                // Shows the server's message as a toast. The callback is not called, so the screen
                // stays open.
                super.onRequestFail(msg);
                Toast.makeText(ContextUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loading(false);
            }
        });
    }

    /**
     * Does nothing before the state exists. setValue is used, so this must run on the main thread.
     */
    void loading(boolean isLoading) {
        State state = stateData.getValue();
        if (state == null) {
            return;
        }
        state.setLoading(isLoading);
        stateData.setValue(state);
    }


    @Data
    public class State {
        private ShopOrderModel model;
        private boolean isLoading = false;
        private String note;

        State(ShopOrderModel model) {
            this.model = model;
        }
    }
}
