/*
 * Fragment form of the article home screen: a header with a banner slider, a category grid and a
 * list title above the article list, fed by a HomeViewModel. afterBinder builds the header and a
 * view model from getModuleArgBO, sets up category rendering, observes state into the header and
 * refreshes. onFragmentFirstVisible, the lazy-load hook, registers a further observer through
 * initObserve and refreshes again. generateAdapter wraps ArticleAdapter so the header sits at row
 * 0. Subclasses change the modules shown by overriding getModuleArgBO.
 */
package org.ralvabex.fs.home;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.article.common.ArticleAdapter;
import org.ralvabex.fs.article.common.ArticleCtoModel;
import org.ralvabex.fs.columnView.IColumnView;
import org.ralvabex.fs.common.list.AbsListFragment;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.system.SystemColumnCtoModel;
import org.ralvabex.fs.system.SystemColumnModuleEnum;

public class ArticleHomeFragment extends AbsListFragment<ArticleCtoModel> {
    private HomeHeader homeHeader;

    /**
     * The arguments bundle is empty, and nothing is read from it.
     */
    public static ArticleHomeFragment newInstance() {
        Bundle args = new Bundle();
        ArticleHomeFragment fragment = new ArticleHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 懒加载
     */
@Override
protected void onFragmentFirstVisible() {
    // Needs homeViewModel to be set already, which afterBinder does.
    super.onFragmentFirstVisible();
    initObserve();
    homeViewModel.onRefresh();
}


    private HomeViewModel homeViewModel;


    /**
     * Adds a second observer on the same LiveData that afterBinder observes, so each state change
     * reaches both. The homeHeader null check covers a header not yet built.
     */
    private void initObserve() {
        homeViewModel.getStateMutableLiveData().observe(this, new Observer<HomeViewModel.State>() {
            @Override
            public void onChanged(@Nullable HomeViewModel.State state) {
                if (homeHeader != null) {
                    homeHeader.refresh(state.getBannerData());
                    homeHeader.getHomeCateView().refresh(state.getCateData());
                    homeHeader.setBo(state.getHomeModuleArgBO());
                }
            }
        });
    }

    @Override
    protected void afterBinder() {
        homeHeader = new HomeHeader(getActivity());

        // The view model is scoped to this fragment and built from getModuleArgBO, so an override
        // takes effect here. ViewModelProviders returns any existing instance, so the args apply
        // only when the instance is first created.
        homeViewModel = HomeViewModel.newInstance(this, getModuleArgBO());

        homeHeader.setHeaderTitle(R.string.home_instant_info);


        // Category cells use HomeSelectorView with layout column_cate_item_a and a row size of 3,
        // with no per-position setup.
        homeHeader.getHomeCateView().setRenderCateOption(new IColumnView.RenderOptionCallback() {
            @Override
            public IColumnView.ItemView renderItem() {
                return new HomeSelectorView(ContextUtils.getContext(), R.layout.column_cate_item_a);
            }

            @Override
            public void configView(View view, int position) {

            }

            @Override
            public int rowsize() {
                return 3;
            }

            @Override
            public boolean setClickListener(View mSystemColumnView, SystemColumnCtoModel item) {
                return false;
            }

        });
        // 监听数据change
        homeViewModel.getStateMutableLiveData().observe(this, new Observer<HomeViewModel.State>() {
            @Override
            public void onChanged(@NonNull HomeViewModel.State state) {
                if (homeHeader != null) {
                    homeHeader.refresh(state.getBannerData());
                    homeHeader.getHomeCateView().refresh(state.getCateData());
                    homeHeader.setBo(state.getHomeModuleArgBO());

                }
            }


        });
        homeViewModel.onRefresh();
    }

    /**
     * The modules of the banner, the categories and the list; CharityFragment gives its own.
     */
    protected HomeModuleArgBO getModuleArgBO() {
        // Returns a new instance on each call, in the order cate, carousel, list that
        // HomeModuleArgBO takes.
        return new HomeModuleArgBO(SystemColumnModuleEnum.HOME_CATE, SystemColumnModuleEnum.HOME_CAROUSEL,
                        SystemColumnModuleEnum.HOME_LIST);
    }

    @Override
    protected AbsListViewModel<ArticleCtoModel> getViewModel() {
        return homeViewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<ArticleCtoModel> items) {

        ArticleAdapter adapter = new ArticleAdapter(getActivity(), items);
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);//将头部与adapter进行关联
        headerAndFooterWrapper.addHeaderView(homeHeader);//然后添加headerView

        // Returning the wrapper makes the header adapter position 0 and shifts the articles down
        // by one.
        return headerAndFooterWrapper;
    }


}
