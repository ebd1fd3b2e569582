/*
 * Loads the cart from ShopCartService and flattens each shop into a header row followed by its
 * item rows. It keeps row selection, the DTO of selected items and the server-computed totals in
 * step. Row taps, deletes and count changes arrive through cartSelectCallback; each changes rows
 * in place, republishes the list LiveData, then calls updateTotalPrice, which rebuilds the DTO
 * through updateDTO and asks the server to calculate. The State in stateData is shared by all of
 * these and drives the checkout button's enabled flag and title. Blocking requests go through the
 * LoadingStateManager, and each pairs start with finish in onFinish.
 */
package org.ralvabex.fs.shopSystem.cart.list;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.list.RecordListCtoInfo;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.login.LoginCtoModel;
import org.ralvabex.fs.shopSystem.aftersale.list.LoadingStateManager;
import org.ralvabex.fs.shopSystem.cart.common.ShopCartCalucateModel;
import org.ralvabex.fs.shopSystem.cart.common.ShopCartItemModel;
import org.ralvabex.fs.shopSystem.cart.common.ShopCartShopListModel;
import org.ralvabex.fs.shopSystem.cart.common.ShopCartShopModel;
import org.ralvabex.fs.shopSystem.cart.dto.SubmitCartDTO;
import org.ralvabex.fs.shopSystem.cart.dto.SubmitCartListDTO;
import org.ralvabex.fs.shopSystem.cart.service.ShopCartService;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderConfirmCartModel;
import org.ralvabex.fs.shopSystem.order.service.ShopOrderService;

public class ShopCartViewModel extends AbsListViewModel<ShopCartViewItem> {
    /**
     * Returns the single State holder; the methods below change State fields and then call
     * setValue with the same object so observers re-read it.
     */
    public MutableLiveData<State> getStateData() {
        return stateData;
    }

    /**
     * The constructor seeds this with a State, and updateTotalPrice reads it without a null check.
     */
    MutableLiveData<State>  stateData=new MutableLiveData<>();
    @Data
    class State{
        private ShopCartCalucateModel cartCalucateModel=new ShopCartCalucateModel();
        private SubmitCartListDTO dto=new SubmitCartListDTO();
        private boolean isCal=false;

        /**
         * 按钮是否可用
         */
        boolean isEnable(){
            // The button is disabled while a calculation runs or when nothing is selected; a null
            // items list counts as empty.
            if(isCal||cartCalucateModel==null||dto==null||dto.getItems()==null||dto.getItems().size()==0){
                return false;
            }
            return true;
        }

        /**
         * 按钮标题
         */
        public String getTitle(){
            // The title is chosen in order: with three items selected and no calculation running
            // it is "结算(3)"; otherwise "计算中" while calculating, else "选择".
            if(isEnable()){
                return "结算("+dto.getItems().size()+")";
            }
            if(isCal){
                return "计算中";
            }
            return "选择";
        }
    }
    /**
     * Set from outside; delete, changeNum and submit call getLoadingStateManager().start without a
     * null check, so it must be set before they run.
     */
    LoadingStateManager loadingStateManager;
    public void setLoadingStateManager(LoadingStateManager loadingStateManager) {
        this.loadingStateManager = loadingStateManager;
    }

    public LoadingStateManager getLoadingStateManager() {
        return loadingStateManager;
    }



    public ShopCartViewModel(@NonNull Application application) {
        super(application);
        // Seeds State so that stateData.getValue() is non-null for updateTotalPrice, calculating
        // and submit.
        stateData.setValue(new State());
    }


    /**
     * Receives row actions from the list UI; each handler changes ShopCartViewItem objects inside
     * the published records, then re-posts the same list so observers redraw.
     */
    private ShopCartSelectCallback cartSelectCallback=new ShopCartSelectCallback() {
        @Override
        public void delete(ShopCartViewItem item) {
            // Only item rows carry a ShopCartItemModel; a header row passed here does nothing.
            if(!(item.getData() instanceof ShopCartItemModel)){
                return;
            }

            getLoadingStateManager().start(new LoadingStateManager.LoadingStateManagerCallback() {
                @Override
                public void ok() {
                    // The row is deselected and totals recomputed before the request, so the
                    // removed item drops out of the DTO sent to calculate; the list itself is
                    // reloaded by onRefresh only after the server confirms.
                    item.setSelect(false);
                    updateShopSelectStatus(item);
                    SubmitCartDTO dto=new SubmitCartDTO();
                    dto.setNum(((ShopCartItemModel) item.getData()).getNum());
                    dto.setId(((ShopCartItemModel) item.getData()).getId());
                    dto.setGoodsId(((ShopCartItemModel) item.getData()).getGoodsId());
                    // Setting the same value again notifies observers of the in-place selection
                    // change.
                    getUpdateMutableLiveData().setValue(getUpdateMutableLiveData().getValue());
                    updateTotalPrice();
                    ShopCartService.delete(dto, new DefaultCallback<LoginCtoModel>(LoginCtoModel.class) {
                        @Override
                        public void onRequestSuccess(LoginCtoModel response) {
                            super.onRequestSuccess(response);
                            Toast.makeText(ContextUtils.getContext(),"删除成功",Toast.LENGTH_SHORT).show();
                            onRefresh();
                        }

                        @Override
                        public void onRequestFail(String message) {
                            super.onRequestFail(message);
                            Toast.makeText(ContextUtils.getContext(),message,Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // finish runs after success and failure alike, balancing the start
                            // call above.
                            getLoadingStateManager().finish();
                        }
                    });
                }
            });

        }

        @Override
        public void click(ShopCartViewItem item) {

            // A header tap copies the header's new flag to every row of that shop; an item tap
            // toggles the row and then recomputes its header.
            if(item.getType()== ShopCartViewTypeEnum.header){
                item.setSelect(!item.isSelect());
                updateShopChildSelectStatus(item);
            }
            if(item.getType()== ShopCartViewTypeEnum.item){
                item.setSelect(!item.isSelect());
                updateShopSelectStatus(item);
            }
            getUpdateMutableLiveData().setValue(getUpdateMutableLiveData().getValue());

            updateTotalPrice();
        }

        @Override
        public void changeNum(Boolean isValid, ShopCartViewItem item, int num) {

            getLoadingStateManager().start(new LoadingStateManager.LoadingStateManagerCallback() {
                @Override
                public void ok() {
                    ShopCartItemModel model = (ShopCartItemModel) item.getData();
                    // The count is set before the request because updateNum sends the model
                    // itself. On success it is replaced by the count the server returns in the
                    // response content; on failure the earlier count comes back.
                    final int preNum = model.getNum();
                    model.setNum(num);
                    ShopCartService.updateNum(model, new DefaultCallback<LoginCtoModel>(LoginCtoModel.class) {
                        @Override
                        public void onRequestSuccess(LoginCtoModel response) {
                            super.onRequestSuccess(response);
                            // The count parsed from the response content becomes the model's
                            // count; the DTO and totals are then rebuilt with it.
                            model.setNum(Integer.valueOf(response.getContent()));
                            updateDTO();
                            updateTotalPrice();

                        }

                        @Override
                        public void onRequestFail(String message) {
                            super.onRequestFail(message);
                            Toast.makeText(ContextUtils.getContext(),message,Toast.LENGTH_SHORT).show();
                            model.setNum(preNum);
                            // Republishes so the row shows the restored count.
                            getUpdateMutableLiveData().setValue(getUpdateMutableLiveData().getValue());
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            getLoadingStateManager().finish();
                        }
                    });
                }
            });

        }
    };

    /**
     * Copies a header row's flag to the header itself and to every row whose pid equals the
     * header's id, that is its items; it returns without change if no list is loaded.
     */
    private void updateShopChildSelectStatus(ShopCartViewItem item) {
        if(getUpdateMutableLiveData()==null||getUpdateMutableLiveData().getValue()==null||getUpdateMutableLiveData().getValue().getRecords()==null){
            return ;
        }
        List<ShopCartViewItem> records=getUpdateMutableLiveData().getValue().getRecords();
        for (ShopCartViewItem record:records){
            if(record.getId().equals(item.getId())){
                record.setSelect(item.isSelect());
            }
            if(record.getPid()!=null&&record.getPid().equals(item.getId())){
                record.setSelect(item.isSelect());
            }
        }
    }

    /**
     * After an item toggle, recomputes its shop header: the header is the row whose id equals the
     * item's pid, and it ends up selected only if every later row with that pid is selected. This
     * relies on loadPage placing each header before its items.
     */
    private void updateShopSelectStatus(ShopCartViewItem item) {
        if(getUpdateMutableLiveData()==null||getUpdateMutableLiveData().getValue()==null||getUpdateMutableLiveData().getValue().getRecords()==null){
            return ;
        }
        List<ShopCartViewItem> records=getUpdateMutableLiveData().getValue().getRecords();
        ShopCartViewItem parent=null;
        for (ShopCartViewItem record:records){
            if(item.getId().equals(record.getId())){
                record.setSelect(item.isSelect());
            }
            if(item.getPid()!=null&&item.getPid().equals(record.getId())){
                parent=record;
            }
            // Children are checked only after the header has been found: the first unselected
            // child clears the header and ends the method, each selected one sets it. Example:
            // children A selected, B unselected gives true at A, then false and return at B.
            if(parent!=null&&record!=parent&&record.getPid()!=null&&record.getPid().equals(parent.getId())){
                if(!record.isSelect()){
                    parent.setSelect(false);
                    return;
                }
                parent.setSelect(true);
            }
        }
    }

    /**
     * 更新DTO
     */
    void updateDTO(){

        // With no loaded list, the previous DTO in State stays as it was.
        if(getUpdateMutableLiveData()==null||getUpdateMutableLiveData().getValue()==null||getUpdateMutableLiveData().getValue().getRecords()==null){
            return ;
        }
        List<ShopCartViewItem> records=getUpdateMutableLiveData().getValue().getRecords();

        State state=stateData.getValue();
        if(state==null){
            // Fallback when stateData is empty; the new State is published by the setValue at the
            // end.
            state=new State();
        }
        // A new DTO is built on each call, so deselected rows never linger from an earlier
        // selection.
        SubmitCartListDTO dto=new SubmitCartListDTO();
        dto.setItems(new ArrayList<>());
        for (ShopCartViewItem record:records){
            // Only selected item rows enter the DTO; header rows are skipped even when selected,
            // so a shop with two selected items adds two entries.
            if(record.isSelect()&&record.getType()==ShopCartViewTypeEnum.item){

                SubmitCartDTO cartDTO=new SubmitCartDTO();
                cartDTO.setGoodsId(((ShopCartItemModel) record.getData()).getGoodsId());
                cartDTO.setNum(((ShopCartItemModel) record.getData()).getNum());
                cartDTO.setId(((ShopCartItemModel) record.getData()).getId());
                dto.getItems().add(cartDTO);
            }
        }
        state.setDto(dto);
        stateData.setValue(state);
    }
    private void updateTotalPrice() {
        updateDTO();
        // Reads the DTO that updateDTO has just published.
        SubmitCartListDTO dto=stateData.getValue().getDto();

        if(dto.getItems()==null||dto.getItems().size()==0){
            // Nothing selected: the total goes back to no amount.
            State state=stateData.getValue();
            state.setCartCalucateModel(new ShopCartCalucateModel());
            stateData.setValue(state);
            // Returns before calculating(true), so no request is sent and isCal stays false.
            return;
        }
        // Marks the state as calculating, which disables the button and shows "计算中" until onFinish
        // clears the flag, whether the request succeeds or fails.
        calculating(true);
        ShopCartService.calculate(stateData.getValue().getDto(), new DefaultCallback<ShopCartCalucateModel>(ShopCartCalucateModel.class) {
            @Override
            public void onRequestSuccess(ShopCartCalucateModel response) {
                super.onRequestSuccess(response);
                State state=stateData.getValue();
                state.setCartCalucateModel(response);
                stateData.setValue(state);

            }

            @Override
            public void onRequestFail(String message) {
                super.onRequestFail(message);
                // On failure the earlier calculation result stays in State.
                Toast.makeText(ContextUtils.getContext(),message,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                calculating(false);
            }
        });
    }

    public ShopCartSelectCallback getCartSelectCallback() {
        return cartSelectCallback;
    }

    @Override
    protected void loadPage(final int page) {


        // The whole page result is built from this single list response.
        RecordListCtoInfo recordListCtoInfo=new RecordListCtoInfo();
        recordListCtoInfo.setCurrent(page);
        ShopCartService.list(recordListCtoInfo,new DefaultCallback<ShopCartShopListModel>(ShopCartShopListModel.class){
            @Override
            public void onRequestSuccess(ShopCartShopListModel response) {
                super.onRequestSuccess(response);
                //转化数据为列表数据
                ShopCartViewItemListModel listModel=new ShopCartViewItemListModel();
                ArrayList<ShopCartViewItem> list=new ArrayList<>();
                if(response.getRecords()!=null){
                    for (ShopCartShopModel shop:response.getRecords()){
                        ShopCartViewItem item=new ShopCartViewItem();
                        item.setId(shop.getShopId());
                        // Headers get pid "-1" and items get their shop's id as pid; the select
                        // methods link rows only through these ids.
                        item.setPid("-1");
                        item.setData(shop);
                        item.setType(ShopCartViewTypeEnum.header);
                        list.add(item);
                        if(shop.getItems()!=null){
                            for ( ShopCartItemModel cartItem:shop.getItems()){
                                ShopCartViewItem childItem=new ShopCartViewItem();
                                childItem.setId(cartItem.getId());
                                childItem.setPid(shop.getShopId());
                                childItem.setType(ShopCartViewTypeEnum.item);
                                childItem.setData(cartItem);
                                list.add(childItem);
                            }
                        }
                    }
                }
                // Size and total are both the flattened row count, headers included: two shops
                // with three and one items give six rows, so both are 6.
                listModel.setCurrent(page);
                listModel.setRecords(list);
                listModel.setSize(list.size());
                listModel.setTotal(list.size());
                processSuccess(page,listModel);
                // After processSuccess hands the list to the base class, totals are recalculated
                // against the new rows.
                updateTotalPrice();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }

    public void submit(ShopCartCallback cartCallback){
        // The State is taken at call time; the confirm request sends its DTO.
        State state=stateData.getValue();
        if(state==null){
            return;
        }

        getLoadingStateManager().start(new LoadingStateManager.LoadingStateManagerCallback() {
            @Override
            public void ok() {
                // Republishes the captured State before the request so observers show it.
                stateData.setValue(state);
                ShopOrderService.confirm(state.getDto(),new DefaultCallback<ShopOrderConfirmCartModel>(ShopOrderConfirmCartModel.class){
                    @Override
                    public void onRequestSuccess(ShopOrderConfirmCartModel response) {
                        super.onRequestSuccess(response);
                        // The caller receives the confirmation response only on success; a failure
                        // just shows a toast.
                        cartCallback.ok(response);
                    }

                    @Override
                    public void onRequestFail(String message) {
                        super.onRequestFail(message);
                        Toast.makeText(ContextUtils.getContext(),message,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getLoadingStateManager().finish();
                    }
                });
            }
        });

    }

    /**
     * Sets the in-flight flag read by isEnable and getTitle and republishes; does nothing when
     * there is no State.
     */
    void calculating(boolean isCalculating){
        State state=stateData.getValue();
        if(state==null){
            return;
        }
        state.setCal(isCalculating);
        stateData.setValue(state);
    }

    /**
     * Callback for submit, invoked with the server's order-confirmation model after a successful
     * confirm.
     */
    public interface ShopCartCallback{
        void ok(ShopOrderConfirmCartModel cartModel);
    }
}
