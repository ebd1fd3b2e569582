/*
 * Shows the signed-in user's fans as a paged list, using the shared list-screen base class. It
 * supplies that class with a layout, a FansViewModel that fetches pages and a FansAdapter that
 * turns each record into a row. Once the views are bound, it fills three header counters (fans,
 * reading, second-level fans) from the statistics cached in AppPref.
 */
package org.ralvabex.fs.promote.fans;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.utils.AppPref;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.user.StatisticCtoModel;

public class FansActivity extends AbsListActivity<FansCtoModel> {

    @BindView(R.id.total_reading)
    TextView readingView;
    @BindView(R.id.total_fans)
    TextView fansView;
    @BindView(R.id.secLv_fans)
    TextView secLvFansView;


    /**
     * The launch intent carries no extras, and initIntent ignores it in any case.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FansActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_fans;
    }

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {

    }

    @Override
    protected AbsListViewModel<FansCtoModel> getViewModel() {
        // ViewModelProviders scopes the model to this activity. A recreated activity gets the same
        // instance back, so the fetch started in its constructor is not repeated.
        return FansViewModel.newInstance(this);
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<FansCtoModel> list) {
        // Wraps the list handed over by the base class. The adapter keeps that list rather than
        // copying it.
        return new FansAdapter(this, list);
    }

    @Override
    protected void afterBind(Intent intent) {
        super.afterBind(intent);
        setSupportToolBar(R.string.promote_fans_manager);
        // If no statistics are cached, the three header TextViews keep the text from the layout.
        // Each count goes through formatNum with the flag set to false.
        StatisticCtoModel statisticCtoModel = AppPref.getInstance().getStatisticCtoModel();
        if (statisticCtoModel != null) {
            fansView.setText(StringUtils.formatNum(statisticCtoModel.getFans(), false));
            readingView.setText(StringUtils.formatNum(statisticCtoModel.getFansReading(), false));
            secLvFansView.setText(StringUtils.formatNum(statisticCtoModel.getSecLvFans(), false));
        }
    }
}
