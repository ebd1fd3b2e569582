/*
 * Loads the address list page by page and sends add, edit, delete and set-default requests, each
 * wrapped by the activity's LoadingStateManager. All four changes go through submit. For edit and
 * delete, submit also posts AddressUpdate or AddressDelete on the EventBus so other screens can
 * react. After any successful change the list is reloaded from the server. setLoadingStateManager
 * must be called before loadPage or any change, since both use the field without a null check.
 */
package org.ralvabex.fs.shopSystem.address.list;

import android.app.Application;
import android.support.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.list.RecordListCtoInfo;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.login.LoginCtoModel;
import org.ralvabex.fs.shopSystem.address.common.ShopAddressListModel;
import org.ralvabex.fs.shopSystem.address.common.ShopAddressModel;
import org.ralvabex.fs.shopSystem.address.service.ShopAddressService;
import org.ralvabex.fs.shopSystem.aftersale.list.LoadingStateManager;
import org.ralvabex.fs.shopSystem.common.EventBusNotify;
import org.ralvabex.fs.shopSystem.common.EventBusNotifyTypeEnum;

/**
 * 收货地址列表（服务端把默认地址排在第一个）与新增、编辑、删除、设为默认。每次修改成功后重新加载列表。
 */
public class ShopAddressListViewModel extends AbsListViewModel<ShopAddressModel> {

    /**
     * Package-private and null until the activity sets it after construction.
     */
    LoadingStateManager loadingStateManager;

    public void setLoadingStateManager(LoadingStateManager loadingStateManager) {
        this.loadingStateManager = loadingStateManager;
    }

    public ShopAddressListViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void loadPage(final int page) {
        // The request is only sent from ok(), so LoadingStateManager decides when the load
        // actually runs.
        loadingStateManager.start(new LoadingStateManager.LoadingStateManagerCallback() {
            @Override
            public void ok() {
                RecordListCtoInfo info = new RecordListCtoInfo();
                // The page number from the base class is copied into the paging field of the
                // request.
                info.setCurrent(page);
                ShopAddressService.list(info, new DefaultCallback<ShopAddressListModel>(ShopAddressListModel.class) {
                    @Override
                    public void onRequestSuccess(ShopAddressListModel model) {
                        super.onRequestSuccess(model);
                        processSuccess(page, model);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Released in onFinish rather than on success, so the loading state ends
                        // whether or not the request succeeded.
                        loadingStateManager.finish();
                    }
                });
            }
        });
    }

    /**
     * Add and setDefault post no event; only the list reload shows their effect.
     */
    void add(ShopAddressModel model) {
        submit(model, ShopAddressService::add, null);
    }

    void edit(ShopAddressModel model) {
        submit(model, ShopAddressService::edit, EventBusNotifyTypeEnum.AddressUpdate);
    }

    void delete(ShopAddressModel model) {
        submit(model, ShopAddressService::delete, EventBusNotifyTypeEnum.AddressDelete);
    }

    void setDefault(ShopAddressModel model) {
        submit(model, ShopAddressService::setDefault, null);
    }

    /**
     * Matches the service methods by shape, so add, edit, delete and setDefault can be passed as
     * method references; the response is parsed as LoginCtoModel, and only its arrival is used.
     */
    interface Request {
        void send(ShopAddressModel model, DefaultCallback<LoginCtoModel> callback);
    }

    /**
     * 成功后把地址以 notifyType（非 null 时）发给其他页面，请求结束后重新加载列表
     */
    private void submit(final ShopAddressModel model, final Request request, final EventBusNotifyTypeEnum notifyType) {
        loadingStateManager.start(new LoadingStateManager.LoadingStateManagerCallback() {
            @Override
            public void ok() {
                request.send(model, new DefaultCallback<LoginCtoModel>(LoginCtoModel.class) {
                    // Per-request flag carried from onRequestSuccess to onFinish; it stays false
                    // on failure, so no reload happens then.
                    boolean success = false;

                    @Override
                    public void onRequestSuccess(LoginCtoModel data) {
                        super.onRequestSuccess(data);
                        success = true;
                        if (notifyType != null) {
                            // Posts the model as it was sent, not the server's response data.
                            EventBus.getDefault().post(new EventBusNotify(notifyType, model));
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        loadingStateManager.finish();
                        if (success) {
                            // Reloads only after finish() has released the loading state, so
                            // onRefresh can start it again.
                            onRefresh();
                        }
                    }
                });
            }
        });
    }
}
