/*
 * Backs a shop home screen that shows a paged product list and two column lists, a banner carousel
 * and categories, held together in one State published through LiveData. The factory-built
 * constructor receives the HomeModuleArgBO, and its carousel and cate entries supply the column
 * identifiers for the two column requests. A refresh runs the base list refresh and then fires
 * both column requests. Each column success callback changes the shared State in place and sets it
 * again so observers are notified. Product pages are requested by page number and handed back to
 * the base class through processSuccess.
 */
package org.ralvabex.fs.shopSystem.home;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.home.HomeFactory;
import org.ralvabex.fs.home.HomeModuleArgBO;
import org.ralvabex.fs.shopSystem.product.dto.ShopProductListDTO;
import org.ralvabex.fs.shopSystem.product.model.ShopProductListModel;
import org.ralvabex.fs.shopSystem.product.model.ShopProductModel;
import org.ralvabex.fs.shopSystem.product.service.ShopProductService;
import org.ralvabex.fs.system.SystemColumnCtoModel;
import org.ralvabex.fs.system.SystemColumnListCtoModel;
import org.ralvabex.fs.system.dto.SystemColumnDTO;
import org.ralvabex.fs.system.service.SystemService;

public class ShopHomeViewModel extends AbsListViewModel<ShopProductModel> {

    @Data
    @AllArgsConstructor
    public class State {
        private HomeModuleArgBO homeModuleArgBO;
        private List<SystemColumnCtoModel> bannerData;
        private List<SystemColumnCtoModel> cateData;
    }


    /**
     * Holds one State object for the life of the view model; the column callbacks mutate it and
     * set the same instance again, and that setValue call is what notifies observers.
     */
    private MutableLiveData<State> stateMutableLiveData = new MutableLiveData<>();


    public MutableLiveData<State> getStateMutableLiveData() {
        return stateMutableLiveData;
    }



    public static ShopHomeViewModel newInstance(Fragment fragment,@NonNull HomeModuleArgBO homeModuleArgBO){

        // ViewModelProviders returns the instance already stored for this fragment when there is
        // one, so homeModuleArgBO only reaches the constructor the first time.
        return ViewModelProviders.of(fragment, new HomeFactory(ContextUtils.getContext(),homeModuleArgBO)).get(ShopHomeViewModel.class);

    }


    public ShopHomeViewModel(@NonNull Application application, @NonNull HomeModuleArgBO homeModuleArgBO) {
        super(application);
        // Seeds State before any request, so loadCarousel and loadCates can call
        // getValue().getHomeModuleArgBO() without it being null, and the two lists start empty.
        stateMutableLiveData.setValue(new State(homeModuleArgBO,new ArrayList<>(),new ArrayList<>()));

    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // The two column requests run independently of the list refresh and of each other, so
        // their results may arrive in any order.
        loadCarousel();
        loadCates();
    }


    @Override
    protected void loadPage(final int page) {
        ShopProductListDTO shopProductListDTO = new ShopProductListDTO();
        shopProductListDTO.setCurrent(page);
        ShopProductService.list(shopProductListDTO, new DefaultCallback<ShopProductListModel>(ShopProductListModel.class) {
            @Override
            public void onRequestSuccess(ShopProductListModel model) {
                super.onRequestSuccess(model);
                // The page number is final and captured by the callback, so each response is
                // reported for the page it was requested for even if several requests are in
                // flight.
                processSuccess(page,model);
            }
        });
    }


    public void loadCarousel() {
        SystemService.column(new SystemColumnDTO(stateMutableLiveData.getValue().getHomeModuleArgBO().getCarousel().getValue()), new DefaultCallback<SystemColumnListCtoModel>(SystemColumnListCtoModel.class) {
            @Override
            public void onRequestSuccess(SystemColumnListCtoModel model) {
                super.onRequestSuccess(model);
                State state = stateMutableLiveData.getValue();
                // Only the banner list is replaced, so categories loaded earlier stay in the same
                // State object.
                state.setBannerData(model.getRecords());
                stateMutableLiveData.setValue(state);

            }
        });
    }

    public void loadCates() {
        SystemService.column(new SystemColumnDTO(stateMutableLiveData.getValue().getHomeModuleArgBO().getCate().getValue()), new DefaultCallback<SystemColumnListCtoModel>(SystemColumnListCtoModel.class) {
            @Override
            public void onRequestSuccess(SystemColumnListCtoModel model) {
                super.onRequestSuccess(model);
                State state = stateMutableLiveData.getValue();
                // Only the category list is replaced; the banner list and argument object are
                // kept.
                state.setCateData(model.getRecords());
                stateMutableLiveData.setValue(state);

            }
        });
    }



}
