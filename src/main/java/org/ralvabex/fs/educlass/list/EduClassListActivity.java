/*
 * Lists the classes of one category. start puts the category id and title into the intent.
 * afterBind sets the toolbar title, gets the view model for that category, lets the base list
 * activity bind, then triggers the first load. The adapter is built with headCount 0 because this
 * list has no header row.
 */
package org.ralvabex.fs.educlass.list;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.educlass.common.EduClassCtoModel;

public class EduClassListActivity extends AbsListActivity<EduClassCtoModel> {

    private static final String CATE_ID = "CATE_ID";
    private static final String TITLE = "TITLE";

    private EduClassListViewModel viewModel;

    public static void start(Context context, String cateId, String nav) {
        Intent intent = new Intent(context, EduClassListActivity.class);
        intent.putExtra(CATE_ID, cateId);
        intent.putExtra(TITLE, nav);
        context.startActivity(intent);
    }

    public static void start(Context context, String cateId, @StringRes int resId) {
        start(context, cateId, StringUtils.s(resId));
    }

    @Override
    protected void initIntent(Intent intent, boolean fromNew) {

    }

    @Override
    protected void afterBind(Intent intent) {
        // viewModel is assigned before super.afterBind, so getViewModel returns it rather than
        // null if the base class asks for it while binding.
        setSupportToolBar(intent.getStringExtra(TITLE));
        viewModel = EduClassListViewModel.newInstance(this,
                intent.getStringExtra(CATE_ID));

        super.afterBind(intent);

        viewModel.onRefresh();
    }

    @Override
    protected AbsListViewModel<EduClassCtoModel> getViewModel() {
        return viewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<EduClassCtoModel> data) {
        EduClassAdapter adapter = new EduClassAdapter(this, data);
        // Without this the default of 1 would make a click open the class one row above the one
        // tapped.
        adapter.setHeadCount(0);
        return adapter;
    }
}
