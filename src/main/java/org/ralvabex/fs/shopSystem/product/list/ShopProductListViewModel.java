/*
 * Loads pages of products for a category and keyword, and publishes a loading flag alongside the
 * list. loadPage copies cateId, keyword and the page number into a ShopProductListDTO, calls
 * ShopProductService.list, and hands the result to processSuccess or processError. The flag is
 * raised before the request and lowered in onFinish. The setters change the filters for later
 * requests only.
 */
package org.ralvabex.fs.shopSystem.product.list;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import lombok.Data;

import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.shopSystem.product.ShopProductFactory;
import org.ralvabex.fs.shopSystem.product.dto.ShopProductListDTO;
import org.ralvabex.fs.shopSystem.product.model.ShopProductListModel;
import org.ralvabex.fs.shopSystem.product.model.ShopProductModel;
import org.ralvabex.fs.shopSystem.product.service.ShopProductService;

public class ShopProductListViewModel extends AbsListViewModel<ShopProductModel> {
    /**
     * Both factories return the instance cached for the given owner, so repeated calls from the
     * same activity or fragment share one view model and its filters. The cateId argument only
     * matters when that instance is first created.
     */
    public static ShopProductListViewModel newInstance(FragmentActivity activity, String cateId) {
        return ViewModelProviders.of(activity, new ShopProductFactory(ContextUtils.getContext(), cateId))
                .get(ShopProductListViewModel.class);
    }

    public static ShopProductListViewModel newInstance(Fragment fragment, String cateId) {
        return ViewModelProviders.of(fragment, new ShopProductFactory(ContextUtils.getContext(), cateId))
                .get(ShopProductListViewModel.class);
    }


    /**
     * Lombok generates isLoading and setLoading for the flag. The class is inner, so each instance
     * belongs to a view model.
     */
    @Data
    class State {
        private boolean isLoading = false;
    }

    private MutableLiveData<State> stateData = new MutableLiveData<>();

    private String cateId;

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCateId() {
        return cateId;
    }

    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Starts stateData with a non-null State so that loading can update it.
     */
    public ShopProductListViewModel(@NonNull Application application, String cateId) {
        super(application);
        this.cateId = cateId;
        stateData.setValue(new State());
    }

    public MutableLiveData<State> getStateData() {
        return stateData;
    }

    @Override
    protected void loadPage(final int page) {
        loading(true);
        ShopProductListDTO dto = new ShopProductListDTO();
        // page is also captured by the callback, so processSuccess learns which page the result
        // belongs to.
        dto.setCurrent(page);
        dto.setCateId(cateId);
        dto.setKeyword(keyword);
        ShopProductService.list(dto, new DefaultCallback<ShopProductListModel>(
                ShopProductListModel.class) {
            @Override
            public void onRequestSuccess(ShopProductListModel shopProductListModel) {
                super.onRequestSuccess(shopProductListModel);
                processSuccess(page, shopProductListModel);
            }

            @Override
            public void onApiFail(int code, String errorMsg) {
                super.onApiFail(code, errorMsg);
                processError();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loading(false);
            }
        });
    }


    /**
     * Changes the one State object and sets it again so observers are notified. Like any LiveData
     * setValue, this must run on the main thread.
     */
    void loading(boolean isLoading) {
        State state = stateData.getValue();
        if (state == null) return;
        state.setLoading(isLoading);
        stateData.setValue(state);
    }

}
