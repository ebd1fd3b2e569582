package org.ralvabex.fs.common.list;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.RecyclerViewFragment;

/**
 * List fragment: set up the first time it is visible, on the list owned here. Subclasses start the first
 * load themselves (onRefresh).
 */
public abstract class AbsListFragment<T> extends RecyclerViewFragment {

    private final List<T> list = new ArrayList<>();

    protected abstract AbsListViewModel<T> getViewModel();

    protected abstract RecyclerView.Adapter generateAdapter(List<T> list);

    /**
     * Columns of the list; more than 1 gives a grid.
     */
    protected int getSpanCount() {
        return 1;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fra_abs_list;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        AbsListViewModel<T> viewModel = getViewModel();
        if (getSpanCount() > 1) {
            getRecyclerView().setGridLayout(getSpanCount());
        } else {
            getRecyclerView().setLinearLayout();
        }
        RecyclerView.Adapter adapter = generateAdapter(list);
        getRecyclerView().setAdapter(adapter);
        getRecyclerView().setOnPullLoadMoreListener(viewModel);
        viewModel.getUpdateMutableLiveData().observe(this, new RecordUpdateObserver<>(list, adapter, getRecyclerView()));
    }
}
