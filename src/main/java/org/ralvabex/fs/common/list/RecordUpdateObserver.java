package org.ralvabex.fs.common.list;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.List;

/**
 * Applies each page that an AbsListViewModel posts to the list screen's own list: cleared on
 * refresh, then appended; the recycler learns whether more pages follow.
 */
class RecordUpdateObserver<T> implements Observer<RecordUpdateAttr<T>> {
    private final List<T> list;
    private final RecyclerView.Adapter adapter;
    private final PullLoadMoreRecyclerView recyclerView;

    RecordUpdateObserver(List<T> list, RecyclerView.Adapter adapter, PullLoadMoreRecyclerView recyclerView) {
        this.list = list;
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged(@Nullable RecordUpdateAttr<T> attr) {
        if (attr.isSuccess()) {
            if (attr.isRefresh()) {
                list.clear();
            }
            list.addAll(attr.getRecords());
            adapter.notifyDataSetChanged();
            recyclerView.setHasMore(attr.isHasMore());
        }
        recyclerView.setPullLoadMoreCompleted();
    }
}
