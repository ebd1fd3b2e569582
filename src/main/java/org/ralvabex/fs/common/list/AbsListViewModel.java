package org.ralvabex.fs.common.list;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

/**
 * Pages a list from 1: a refresh loads page 1, load-more the page after the last one loaded. Each result is
 * posted on the update LiveData for the list screen.
 */
public abstract class AbsListViewModel<T> extends AndroidViewModel implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    /**
     * Last page loaded successfully; 0 until the first success.
     */
    private int page;
    private MutableLiveData<RecordUpdateAttr<T>> updateMutableLiveData = new MutableLiveData<>();

    public AbsListViewModel(@NonNull Application application) {
        super(application);
    }

    protected abstract void loadPage(int page);

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Override
    public void onLoadMore() {
        loadPage(page + 1);
    }

    protected void processSuccess(int page, RecordListCtoModel<T> data) {
        this.page = page;
        RecordUpdateAttr<T> attr = new RecordUpdateAttr<>();
        attr.setRecords(data.getRecords());
        attr.setRefresh(page == 1);
        // Lists built in the app leave current and pages at 0, so they have no next page.
        attr.setHasMore(data.getCurrent() < data.getPages());
        attr.setSuccess(true);
        updateMutableLiveData.setValue(attr);
    }

    protected void processError() {
        RecordUpdateAttr<T> attr = new RecordUpdateAttr<>();
        attr.setSuccess(false);
        updateMutableLiveData.setValue(attr);
    }

    public MutableLiveData<RecordUpdateAttr<T>> getUpdateMutableLiveData() {
        return updateMutableLiveData;
    }
}
