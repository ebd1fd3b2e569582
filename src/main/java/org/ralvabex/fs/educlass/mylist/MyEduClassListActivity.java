/*
 * Screen listing the user's education classes, with its title taken from the launching intent.
 * start puts the title in an intent extra. afterBind gets the shared view model, lets the base
 * list class bind, sets the toolbar and triggers the first load. generateAdapter hands the list to
 * MyEduClassAdapter with no header rows.
 */
package org.ralvabex.fs.educlass.mylist;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.educlass.common.MyEduClassCtoModel;

public class MyEduClassListActivity extends AbsListActivity<MyEduClassCtoModel> {
    private static final String TITLE="TITLE";
    private MyEduClassListViewModel viewModel;

    @Override
    protected void initIntent(Intent intent, boolean isNew) {

    }

    public static void start(Context context,String title){
        Intent intent = new Intent(context,MyEduClassListActivity.class);
        intent.putExtra(TITLE,title);
        context.startActivity(intent);
    }

    /**
     * Resolves the string resource to text and defers to the String overload.
     */
    public static void start(Context context, @StringRes int title) {
        start(context,StringUtils.s(title));
    }

    @Override
    protected void afterBind(Intent intent) {
        // The view model is set before super.afterBind because getViewModel returns this field.
        viewModel = MyEduClassListViewModel.newInstance(this);
        super.afterBind(intent);
        setSupportToolBar(intent.getStringExtra(TITLE));
        viewModel.onRefresh();

    }

    @Override
    protected AbsListViewModel<MyEduClassCtoModel> getViewModel() {
        return viewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<MyEduClassCtoModel> items) {
        MyEduClassAdapter adapter = new MyEduClassAdapter(this,items);
        // No header is added here, so click positions map straight onto the data list.
        adapter.setHeadCount(0);
        return adapter;
    }



}
