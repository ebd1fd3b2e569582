/*
 * Pages through the comments of one product via ShopProductService.commentList and exposes a
 * LiveData State that carries a loading flag. Each page load raises the flag before the request
 * and clears it in onFinish. Successful replies go to the base processSuccess, and failures show
 * the server message as a toast. newInstance gets the instance from an activity-scoped provider,
 * with the goods id as the constructor argument.
 */
package org.ralvabex.fs.shopSystem.product.comment;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import lombok.Data;

import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.shopSystem.order.ShopOrderFactory;
import org.ralvabex.fs.shopSystem.product.dto.ShopProductCommentListDTO;
import org.ralvabex.fs.shopSystem.product.model.ShopProductCommentListModel;
import org.ralvabex.fs.shopSystem.product.model.ShopProductCommentModel;
import org.ralvabex.fs.shopSystem.product.service.ShopProductService;

public class ShopProductCommentListViewModel extends AbsListViewModel<ShopProductCommentModel> {


    /**
     * Set once by the constructor and sent with every page request to choose which product's
     * comments come back.
     */
    private String goodsId = null;


    @Data
    class State {
        /**
         * loading处理
         */
        private boolean isLoading = false;

        public void setLoading(boolean loading) {
            isLoading = loading;
        }

        public boolean isLoading() {
            return isLoading;
        }
    }

    /**
     * Seeded with a fresh State in the constructor, so observers receive a value before any load
     * begins.
     */
    private MutableLiveData<State> stateData = new MutableLiveData();

    public ShopProductCommentListViewModel(Application application, String goodsId) {
        super(application);
        this.goodsId = goodsId;
        stateData.setValue(new State());
    }

    public MutableLiveData<State> getStateData() {
        return stateData;
    }

    public static ShopProductCommentListViewModel newInstance(FragmentActivity activity, String goodsId) {
        return ViewModelProviders.of(activity, new ShopOrderFactory(ContextUtils.getContext(), String.class, goodsId)).get(ShopProductCommentListViewModel.class);
    }


    @Override
    protected void loadPage(int page) {
        // Raised before the request is built, so observers see loading while the call is pending.
        loading(true);
        ShopProductCommentListDTO dto = new ShopProductCommentListDTO();
        dto.setGoodsId(goodsId);
        dto.setCurrent(page);

        ShopProductService.commentList(dto, new DefaultCallback<ShopProductCommentListModel>(ShopProductCommentListModel.class) {
            @Override
            public void onRequestSuccess(ShopProductCommentListModel shopProductCommentListModel) {
                super.onRequestSuccess(shopProductCommentListModel);

                ShopProductCommentListViewModel.this.processSuccess(page, shopProductCommentListModel);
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
        });
    }

    /**
     * Changes the existing State and then sets it again, because changing a field alone would not
     * notify LiveData observers. setValue must run on the main thread. If no State is present, the
     * call does nothing.
     */
    void loading(boolean isLoading) {
        State state = getStateData().getValue();
        if (state != null) {
            state.setLoading(isLoading);
            getStateData().setValue(state);
        } else {
            return;
        }

    }

}
