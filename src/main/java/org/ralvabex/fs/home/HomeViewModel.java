/*
 * View model for the home screen. It keeps one State that holds the module choices plus the banner
 * and category lists, and it fills both lists from SystemService column requests. Article-list
 * loading is handed to AbsArticleViewModel with the list module's value. onRefresh refreshes the
 * parent and then asks for the carousel and the categories again. Each success callback updates
 * the shared State and posts it to observers.
 */
package org.ralvabex.fs.home;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

import org.ralvabex.fs.article.vm.AbsArticleViewModel;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.system.SystemColumnCtoModel;
import org.ralvabex.fs.system.SystemColumnListCtoModel;
import org.ralvabex.fs.system.dto.SystemColumnDTO;
import org.ralvabex.fs.system.service.SystemService;

public class HomeViewModel extends AbsArticleViewModel {
    private MutableLiveData<State> stateMutableLiveData = new MutableLiveData<>();

    /**
     * ViewModelProviders hands back the instance already stored for this activity if one exists,
     * so bo only matters the first time the model is created.
     */
    public static HomeViewModel newInstance(FragmentActivity activity, @NonNull HomeModuleArgBO bo) {
        return ViewModelProviders.of(activity, new HomeFactory(ContextUtils.getContext(), bo)).get(HomeViewModel.class);
    }

    public static HomeViewModel newInstance(Fragment fragment, @NonNull HomeModuleArgBO bo) {
        return ViewModelProviders.of(fragment, new HomeFactory(ContextUtils.getContext(), bo)).get(HomeViewModel.class);
    }

    public HomeViewModel(@NonNull Application application, @NonNull HomeModuleArgBO bo) {
        // The article list is driven by the list module's value, and the parent gets that value
        // along with the flag.
        super(application, bo.getList().getValue(),true);
        // State starts with empty lists, so observers never get null banner or category data
        // before the first response.
        stateMutableLiveData.setValue(new State(bo,new ArrayList<SystemColumnCtoModel>(),new ArrayList<SystemColumnCtoModel>()));
    }

    public MutableLiveData<State> getStateMutableLiveData() {
        return stateMutableLiveData;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadCarousel();
        loadCates();
    }

    public void loadCarousel() {
        // The column id comes from the State set up in the constructor, so the State must never be
        // replaced with null.
        SystemColumnDTO dto = new SystemColumnDTO(stateMutableLiveData.getValue().getHomeModuleArgBO().getCarousel().getValue());
        SystemService.column(dto, new DefaultCallback<SystemColumnListCtoModel>(SystemColumnListCtoModel.class) {
            @Override
            public void onRequestSuccess(SystemColumnListCtoModel model) {
                super.onRequestSuccess(model);
                State state = stateMutableLiveData.getValue();
                // The same State object is changed in place and then set again, so observers get a
                // fresh notification about the updated instance.
                state.setBannerData(model.getRecords());
                stateMutableLiveData.setValue(state);
            }
        });
    }

    public void loadCates() {
        // Works like loadCarousel, but the request uses the category module's value and the result
        // goes into cateData.
        SystemColumnDTO dto = new SystemColumnDTO(stateMutableLiveData.getValue().getHomeModuleArgBO().getCate().getValue());
        SystemService.column(dto, new DefaultCallback<SystemColumnListCtoModel>(SystemColumnListCtoModel.class) {
            @Override
            public void onRequestSuccess(SystemColumnListCtoModel model) {
                super.onRequestSuccess(model);
                State state = stateMutableLiveData.getValue();
                state.setCateData(model.getRecords());
                stateMutableLiveData.setValue(state);
            }
        });
    }

    /**
     * An inner, non-static class, so each State keeps a reference to its HomeViewModel. Lombok
     * generates the accessors used above and the constructor called in the HomeViewModel
     * constructor.
     */
    @Data
    @AllArgsConstructor
    public class State {
        private HomeModuleArgBO homeModuleArgBO;
        private List<SystemColumnCtoModel> bannerData;
        private List<SystemColumnCtoModel> cateData;
    }
}
