/*
 * Opens a paged list of test templates for one category. start packs the category id and a title
 * into the launching Intent, and afterBind reads them back to set the toolbar and obtain a
 * TestListViewModel tied to that category. The base list activity then reaches the view model
 * through getViewModel and builds rows through generateAdapter, and a first refresh starts loading
 * data.
 */
package org.ralvabex.fs.test.list;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.test.common.TestTemplateAdapter;
import org.ralvabex.fs.test.common.TestTemplateCtoModel;

/**
 * 模板测试 列表页面
 */
public class TestListActivity extends AbsListActivity<TestTemplateCtoModel> {

    /**
     * 分类ID
     */
    private static final String CATE_ID = "CATE_ID";

    /**
     * 标题
     */
    private static final String TITLE = "TITLE";

    public static void start(Context context, String cateId, String title) {
        Intent intent = new Intent(context, TestListActivity.class);
        intent.putExtra(CATE_ID, cateId);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Resolves the string resource first and delegates, so both entry points put the same two
     * extras.
     */
    public static void start(Context context, String cateId, @StringRes int titleResId) {
        start(context, cateId, StringUtils.s(titleResId));
    }

    /**
     * viewModel
     */
    private TestListViewModel viewModel;

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {

    }

    @Override
    protected void afterBind(Intent intent) {
        setSupportToolBar(intent.getStringExtra(TITLE));
        // viewModel is assigned before super.afterBind, so a getViewModel call made during the
        // base binding returns it rather than null.
        viewModel = TestListViewModel.newInstance(this, intent.getStringExtra(CATE_ID));
        super.afterBind(intent);
        // Starts the first load only after the base class has finished binding.
        viewModel.onRefresh();
    }

    @Override
    protected AbsListViewModel<TestTemplateCtoModel> getViewModel() {
        return viewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<TestTemplateCtoModel> data) {
        TestTemplateAdapter adapter = new TestTemplateAdapter(this, data);
        adapter.setHeadCount(0);
        return adapter;
    }
}
