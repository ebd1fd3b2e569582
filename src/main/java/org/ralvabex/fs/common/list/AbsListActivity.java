package org.ralvabex.fs.common.list;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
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
    private RecyclerView.Adapter adapter;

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
        adapter = generateAdapter(list);
        getRecyclerView().setAdapter(adapter);
        getRecyclerView().setOnPullLoadMoreListener(viewModel);
        viewModel.getUpdateMutableLiveData().observe(this, new Observer<RecordUpdateAttr<T>>() {
            @Override
            public void onChanged(@Nullable RecordUpdateAttr<T> attr) {
                if (attr.isSuccess()) {
                    if (attr.isRefresh()) {
                        list.clear();
                    }
                    list.addAll(attr.getRecords());
                    adapter.notifyDataSetChanged();
                    getRecyclerView().setHasMore(attr.isHasMore());
                }
                getRecyclerView().setPullLoadMoreCompleted();
            }
        });
    }
}
