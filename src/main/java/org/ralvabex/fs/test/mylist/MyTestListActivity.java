/*
 * Lists the user's own test results. start stores only a title in the Intent. afterBind sets that
 * title on the toolbar, gets an activity-scoped MyTestListViewModel, lets the base class bind and
 * then refreshes. Rows come from MyTestListAdapter, which opens the result screen when a row is
 * tapped.
 */
package org.ralvabex.fs.test.mylist;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.test.common.TestResultCtoModel;

/**
 * 模板测试，自己的记录 列表页面
 */
public class MyTestListActivity extends AbsListActivity<TestResultCtoModel> {

    /**
     * 标题
     */
    private static final String TITLE = "TITLE";

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, MyTestListActivity.class);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    public static void start(Context context, @StringRes int titleResId) {
        start(context, StringUtils.s(titleResId));
    }

    /**
     * viewModel
     */
    private MyTestListViewModel viewModel;

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {

    }

    @Override
    protected void afterBind(Intent intent) {
        setSupportToolBar(intent.getStringExtra(TITLE));
        // Assigned before super.afterBind so that getViewModel is not null if the base binding
        // asks for it.
        viewModel = MyTestListViewModel.newInstance(this);
        super.afterBind(intent);
        viewModel.onRefresh();
    }

    @Override
    protected AbsListViewModel<TestResultCtoModel> getViewModel() {
        return viewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<TestResultCtoModel> data) {
        MyTestListAdapter adapter = new MyTestListAdapter(this, data);
        // With zero header rows, the click handler uses the clicked position directly as the data
        // index (position 3 reads item 3), whereas the adapter's default of 1 would shift every
        // tap by one.
        adapter.setHeadCount(0);
        return adapter;
    }
}
