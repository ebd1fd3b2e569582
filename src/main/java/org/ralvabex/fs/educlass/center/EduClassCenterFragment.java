/*
 * Shows a scrollable list of test templates with a category header above it. afterBinder builds
 * the header and obtains the view model with the category, carousel and list columns. It observes
 * the view model's State so each update refills both header category grids and hands the module
 * arguments to the header. generateAdapter then puts that same header instance above the list
 * rows.
 */
package org.ralvabex.fs.educlass.center;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.list.AbsListFragment;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.home.HomeModuleArgBO;
import org.ralvabex.fs.system.SystemColumnModuleEnum;
import org.ralvabex.fs.test.common.TestTemplateAdapter;
import org.ralvabex.fs.test.common.TestTemplateCtoModel;

public class EduClassCenterFragment extends AbsListFragment<TestTemplateCtoModel> {

    /**
     * The arguments bundle is empty, so every instance is configured only through afterBinder.
     */
    public static EduClassCenterFragment newInstance() {

        Bundle args = new Bundle();

        EduClassCenterFragment fragment = new EduClassCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays null until afterBinder runs, so getViewModel returns null before that.
     */
    private EduClassCenterViewModel viewModel;
    private EduClassCenterHeaderView headerView;

    @Override
    protected AbsListViewModel<TestTemplateCtoModel> getViewModel() {
        return viewModel;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // This refresh runs in addition to the one at the end of afterBinder, so both paths reload
        // the page list and the category column.
        viewModel.onRefresh();
    }

    @Override
    protected void afterBinder() {

        headerView = new EduClassCenterHeaderView(getContext());
        // The three enums select the category column, the carousel column and the list column the
        // view model and header read from this object.
        HomeModuleArgBO bo = new HomeModuleArgBO(SystemColumnModuleEnum.EDUCLASS_CATE, SystemColumnModuleEnum.EDUCLASS_CAROUSEL, SystemColumnModuleEnum.HOME_LIST);
        viewModel = EduClassCenterViewModel.newInstance(this, bo);
        // LiveData also delivers the value already set in the view model constructor once this
        // fragment is active, so the header gets the fixed my-category items before any request
        // finishes.
        viewModel.getStateMutableLiveData().observe(this, new Observer<EduClassCenterViewModel.State>() {
            @Override
            public void onChanged(@Nullable EduClassCenterViewModel.State state) {
                headerView.getHomeCateView().refresh(state.getCateData());
                headerView.getMyCateView().refresh(state.getMCateData());
                // The header keeps this object so its "more" click can read the list column.
                headerView.setBo(state.getHomeModuleArgBO());
            }
        });
        viewModel.onRefresh();
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<TestTemplateCtoModel> list) {

        TestTemplateAdapter adapter = new TestTemplateAdapter(getActivity(), list);

        // 添加头部
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        // The header takes adapter position 0, so the template rows start at position 1 of the
        // wrapper.
        headerAndFooterWrapper.addHeaderView(headerView);
        return headerAndFooterWrapper;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fra_educlass_center;
    }
}
