package org.ralvabex.fs.common.list;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.RecyclerViewActivity;

/**
 * List screen: the adapter is built once on the list owned here, and every page posted by the view model
 * is applied to that list. Subclasses start the first load themselves (onRefresh).
 */
public abstract class AbsListActivity<T> extends RecyclerViewActivity {

    private final List<T> list = new ArrayList<>();

    protected abstract AbsListViewModel<T> getViewModel();

    protected abstract RecyclerView.Adapter generateAdapter(List<T> list);

    @Override
    protected int getLayoutResId() {
        return R.layout.act_abs_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void afterBind(Intent intent) {
        super.afterBind(intent);
        AbsListViewModel<T> viewModel = getViewModel();
        getRecyclerView().setLinearLayout();
        RecyclerView.Adapter adapter = generateAdapter(list);
        getRecyclerView().setAdapter(adapter);
        getRecyclerView().setOnPullLoadMoreListener(viewModel);
        viewModel.getUpdateMutableLiveData().observe(this, new RecordUpdateObserver<>(list, adapter, getRecyclerView()));
    }
}
