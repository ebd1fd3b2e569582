/*
 * Holds the order-confirmation screen's state and builds its list rows. One State object in
 * stateData carries the chosen address, the submission DTO, the display amount and a loading flag;
 * it is mutated in place and re-set so that observers are notified. refreshData stores the cart
 * model and calls the inherited onRefresh, while loadPage flattens the cart into the DTO and hands
 * the rows from ShopOrderViewItemFactory to processSuccess. Address changes from selectAddress,
 * updateAddress or deleteAddress all end in the private updateAddress(State), which syncs the
 * DTO's address id, patches the first row and republishes. submit sends the DTO only when
 * State.isEnable holds, and the loading flag is set for the length of the request.
 */
package org.ralvabex.fs.shopSystem.order.confirm;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.list.RecordListCtoInfo;
import org.ralvabex.fs.common.list.RecordListCtoModel;
import org.ralvabex.fs.common.list.RecordUpdateAttr;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.login.LoginCtoModel;
import org.ralvabex.fs.shopSystem.address.common.ShopAddressListModel;
import org.ralvabex.fs.shopSystem.address.common.ShopAddressModel;
import org.ralvabex.fs.shopSystem.address.service.ShopAddressService;
import org.ralvabex.fs.shopSystem.cart.common.ShopCartItemModel;
import org.ralvabex.fs.shopSystem.cart.common.ShopCartShopModel;
import org.ralvabex.fs.shopSystem.cart.dto.SubmitCartDTO;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewItem;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewItemFactory;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewTypeEnum;
import org.ralvabex.fs.shopSystem.order.dto.SubmitConfirmOrderDTO;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderConfirmCartModel;
import org.ralvabex.fs.shopSystem.order.service.ShopOrderService;

public class ShopOrderConfirmViewModel extends AbsListViewModel<ShopOrderViewItem> {

    /**
     * Given a fresh State in the constructor; every mutator below reads this same object, changes
     * it and calls setValue again to push the change to observers.
     */
    private MutableLiveData<State> stateData = new MutableLiveData<>();

    public ShopOrderConfirmViewModel(@NonNull Application application) {
        super(application);

        stateData.setValue(new State());
    }

    public MutableLiveData<State> getStateData() {
        return stateData;
    }

    /**
     * Cart being confirmed, set by refreshData; while it is null, loadPage leaves the DTO with an
     * empty item list and payMount at "￥0".
     */
    ShopOrderConfirmCartModel model;

    @Data
    public class State {
        private ShopAddressModel addressModel;
        private SubmitConfirmOrderDTO dto = new SubmitConfirmOrderDTO();
        private String payMount = "￥0";
        private boolean isLoading = false;

        /**
         * Submission is allowed only when no request is running, an address is chosen and the DTO
         * has at least one item. Example: address set, 2 items, not loading gives true; once
         * submit sets loading, it gives false and a second tap is ignored.
         */
        boolean isEnable() {
            if (this.isLoading) {
                return false;
            }
            if (this.addressModel == null) {
                return false;
            }
            if (dto == null || dto.getItems() == null || dto.getItems().size() == 0) {
                return false;
            }
            return true;
        }

        /**
         * Yields the same label whatever isEnable returns.
         */
        String getTitle() {
            if (isEnable()) {
            }
            return "确认";
        }

    }

    @Override
    protected void loadPage(int page) {
        State state = stateData.getValue();
        if (state == null) {
            state = new State();
        }
        // A new list replaces the previous items on every load, so reloading never accumulates
        // duplicates.
        List<SubmitCartDTO> submitItems = new ArrayList<>();
        state.getDto().setItems(submitItems);

        if (model != null) {
            if (model.getShops() != null) {
                // Every item of every shop becomes one SubmitCartDTO carrying num, goodsId and id;
                // null shop or item lists are skipped. Example: shops holding 3 and 1 items give 4
                // entries.
                for (ShopCartShopModel shop : model.getShops()) {
                    if (shop.getItems() != null) {
                        for (ShopCartItemModel item : shop.getItems()) {
                            SubmitCartDTO dto = new SubmitCartDTO();
                            dto.setNum(item.getNum());
                            dto.setGoodsId(item.getGoodsId());
                            dto.setId(item.getId());
                            submitItems.add(dto);
                        }
                    }
                }
            }
            // The pay amount is appended as text after the currency sign.
            state.setPayMount("￥" + model.getPayAmount());
        }
        // State is published before the rows are built, so observers already see the new items and
        // amount.
        stateData.setValue(state);

        RecordListCtoModel<ShopOrderViewItem> viewItems = ShopOrderViewItemFactory.confirm(state.getAddressModel(), model);

        processSuccess(page, viewItems);
    }


    /**
     * Replaces the selection unconditionally, unlike the two methods below.
     */
    void selectAddress(ShopAddressModel address) {
        State state = stateData.getValue();
        if (state == null) {
            return;
        }
        state.setAddressModel(address);
        updateAddress(state);
    }

    /**
     * Applies only when the incoming address has the same id as the selected one, for example
     * after that address was edited. Any other address is ignored, and a non-null address must
     * have a non-null id for the equals call.
     */
    void updateAddress(ShopAddressModel address) {
        State state = stateData.getValue();
        if (state == null) {
            return;
        }
        if (address != null && state.getAddressModel() != null && address.getId().equals(state.getAddressModel().getId())) {
            state.setAddressModel(address);
            updateAddress(state);
        }

    }

    /**
     * Clears the selection only when the removed address is the selected one; isEnable is then
     * false until another address is chosen.
     */
    void deleteAddress(ShopAddressModel address) {
        State state = stateData.getValue();
        if (state == null) {
            return;
        }
        if (address != null && state.getAddressModel() != null && address.getId().equals(state.getAddressModel().getId())) {
            state.setAddressModel(null);
            updateAddress(state);
        }

    }

    private void updateAddress(State state) {


        // Keeps the DTO's userAddressId matching the selected address, or null when the selection
        // was cleared.
        if (state.getDto() != null) {
            if (state.getAddressModel() != null) {
                state.getDto().setUserAddressId(state.getAddressModel().getId());
            } else {
                state.getDto().setUserAddressId(null);
            }
        }
        // Only the first row is patched, and only if its type is ADDRESS; this requires the update
        // LiveData to already hold a value.
        RecordUpdateAttr<ShopOrderViewItem> dataList = getUpdateMutableLiveData().getValue();
        if (dataList.getRecords().size() > 0) {
            if (dataList.getRecords().get(0) != null) {
                if (dataList.getRecords().get(0).getType() == ShopOrderViewTypeEnum.ADDRESS) {
                    ShopOrderViewItem viewItem = dataList.getRecords().get(0);

                    viewItem.setData(state.getAddressModel());
                    // Writing the row back and re-setting the LiveData makes the list observers
                    // redraw it.
                    dataList.getRecords().set(0, viewItem);
                    getUpdateMutableLiveData().setValue(dataList);

                }
            }
        }

        stateData.setValue(state);
    }


    void refreshData(ShopOrderConfirmCartModel model) {
        this.model = model;

        this.onRefresh();
    }

    /**
     * Receives the content string of the create response.
     */
    public interface ShopOrderConfirmCallback {
        public void ok(String id);
    }

    /**
     * Returns silently when there is no state or isEnable is false.
     */
    void submit(ShopOrderConfirmCallback callback) {

        State state = stateData.getValue();
        if (state == null) {
            return;
        }
        if (state.isEnable() == false) {
            return;
        }
        // Setting loading first makes isEnable false, which blocks repeat submits until onFinish
        // clears it.
        loading(true);

        ShopOrderService.create(state.dto, new DefaultCallback<LoginCtoModel>(LoginCtoModel.class) {
            @Override
            public void onRequestSuccess(LoginCtoModel response) {
                super.onRequestSuccess(response);
                if (callback != null) {
                    callback.ok(response.getContent());
                }


            }

            @Override
            public void onRequestFail(String msg) {
                super.onRequestFail(msg);
                // The failure message is shown as a short toast; loading is still reset in
                // onFinish.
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
     * Does nothing once an address is chosen; otherwise it fetches the address list with default
     * paging info and selects the first entry.
     */
    void loadSelectAddress() {

        State state = stateData.getValue();
        if (state.getAddressModel() != null) {
            return;
        }
        loading(true);

        ShopAddressService.list(new RecordListCtoInfo(), new DefaultCallback<ShopAddressListModel>(ShopAddressListModel.class) {
            @Override
            public void onRequestSuccess(ShopAddressListModel response) {
                super.onRequestSuccess(response);

                // An empty list or a null first record gives null, and nothing is selected.
                ShopAddressModel address =
                        (response.getRecords().size() > 0 && response.getRecords().get(0) != null) ? response.getRecords().get(0) : null;

                if (address != null) {
                    selectAddress(address);
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();

                loading(false);
            }
        });
    }

    /**
     * Changes only the flag and republishes, so isEnable and any observer see the new loading
     * state.
     */
    void loading(boolean loading) {
        State state = stateData.getValue();
        if (state == null) {
            return;
        }
        state.setLoading(loading);
        stateData.setValue(state);
    }
}
