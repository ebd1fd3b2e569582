/*
 * Turns an order's products into editable comment entries, shows them as one list page, and
 * submits one entry at a time to the product comment service. The constructor stores the order in
 * a State inside stateData, then builds the entries and loads page 1. submit reads that same State
 * for the order id and switches its loading flag on and off around the request, so observers of
 * stateData see the busy state. A successful comment also posts an OrderList notice, carrying the
 * order, on the default EventBus.
 */
package org.ralvabex.fs.shopSystem.order.comment;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NonNull;

import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.list.RecordListCtoModel;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.login.LoginCtoModel;
import org.ralvabex.fs.shopSystem.common.EventBusNotify;
import org.ralvabex.fs.shopSystem.common.EventBusNotifyTypeEnum;
import org.ralvabex.fs.shopSystem.order.ShopOrderFactory;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderProductModel;
import org.ralvabex.fs.shopSystem.product.dto.ShopOrderProductAddCommentDTO;
import org.ralvabex.fs.shopSystem.product.service.ShopProductService;
import org.greenrobot.eventbus.EventBus;

public class ShopOrderCommentViewModel extends AbsListViewModel<ShopOrderCommentBO> {
    /**
     * Entries built by mapData, one per order product; loadPage serves this list as it is.
     */
    List<ShopOrderCommentBO> list;
    private MutableLiveData<State> stateData = new MutableLiveData<>();

    public MutableLiveData<State> getStateData() {
        return stateData;
    }

    @Data
    class State {
        private ShopOrderModel model;
        private boolean isLoading = false;

        State(ShopOrderModel model) {
            this.model = model;
        }
    }

    interface ShopOrderCommentViewModelCallback{
        void submitOk();
    }

    /**
     * ViewModelProviders returns the instance already scoped to the activity if there is one, so
     * the factory and its model are used only on first creation.
     */
    public static ShopOrderCommentViewModel newInstance(FragmentActivity activity, ShopOrderModel model){
        return ViewModelProviders.of(activity, new ShopOrderFactory(ContextUtils.getContext(),model)).get(ShopOrderCommentViewModel.class);
    }

    public ShopOrderCommentViewModel(@NonNull Application application, ShopOrderModel model) {
        super(application);
        stateData.setValue(new State(model));
        mapData(model);
    }

    @Override
    protected void loadPage(int page) {
        RecordListCtoModel<ShopOrderCommentBO> cto=new RecordListCtoModel<>();
        cto.setCurrent(page);
        cto.setRecords(list);
        cto.setSize(list.size());
        cto.setPages(page);
        cto.setTotal(list.size());
        processSuccess(page,cto);
    }

    void submit(ShopOrderCommentBO bo, ShopOrderCommentViewModelCallback cb){
        State state=stateData.getValue();
        // A missing entry, state, order or order id ends the call silently, with no request and no
        // change to loading.
        if(bo==null||state==null||state.model==null||state.model.getId()==null){return;}
        if(!bo.isEnable()){
            Toast.makeText(ContextUtils.getContext(),"请输入评论内容",Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before the request; only onFinish clears it.
        loading(true);
        ShopProductService.comment(new ShopOrderProductAddCommentDTO(state.model.getId(),bo.getModel().getGoodsId(),bo.getContent(),bo.getScore()), new DefaultCallback<LoginCtoModel>(LoginCtoModel.class) {
            @Override
            public void onRequestSuccess(LoginCtoModel response) {
                super.onRequestSuccess(response);
                EventBusNotify notify = new EventBusNotify(EventBusNotifyTypeEnum.OrderList, state.model);
                EventBus.getDefault().post(notify);
                Toast.makeText(ContextUtils.getContext(),"评论成功",Toast.LENGTH_SHORT).show();

                // cb may be null; the toast and the event still happen.
                if(cb!=null)cb.submitOk();
            }

            @Override
            public void onRequestFail(String error) {
                super.onRequestFail(error);
                Toast.makeText(ContextUtils.getContext(),error,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                ShopOrderCommentViewModel.this.loading(false);
            }
        });
    }


    /**
     * A null order leaves list unset and loads nothing. Each product starts with score
     * ORDER_COMMENT_SCORE_A and empty content.
     */
    private void mapData(ShopOrderModel model){
        if(model==null)return;
        List<ShopOrderCommentBO> bos=new ArrayList<>();
        if(model.getItems()!=null){
            for (ShopOrderProductModel m:model.getItems()) {
                bos.add(new ShopOrderCommentBO(m,ShopOrderCommentBO.ORDER_COMMENT_SCORE_A,""));
            }
        }
        list=bos;
        loadPage(1);
    }

    public void updateData(){
        onRefresh();
    }

    /**
     * Changes the flag on the existing State and calls setValue with the same object so LiveData
     * observers are notified; with no State it does nothing.
     */
    void loading(boolean loading){
        State state=stateData.getValue();
        if(state==null)return;
        state.isLoading=loading;
        stateData.setValue(state);

    }


}
