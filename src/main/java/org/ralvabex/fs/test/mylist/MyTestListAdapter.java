/*
 * Binds each test result to an item_mytest_cell row showing its title, a score string and a
 * category-plus-date line, and opens TestResultActivity for that result when the row is tapped.
 * The click handler subtracts headCount from the adapter position to find the data index, so the
 * owner must set headCount to the number of rows placed before the data.
 */
package org.ralvabex.fs.test.mylist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.utils.DateUtil;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.test.common.TestResultCtoModel;
import org.ralvabex.fs.test.result.TestResultActivity;

public class MyTestListAdapter extends CommonAdapter<TestResultCtoModel> {

    private static final String TAG = "MyTestListAdapter";

    /**
     * 之前有多少个 头部
     */
    private int headCount = 1;

    public MyTestListAdapter(final Context context, List<TestResultCtoModel> data) {
        super(context, R.layout.item_mytest_cell, data);
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Log.d(TAG, "onItemClick: " + position);
                // With headCount 1, position 2 reads data index 1. Positions are expected to be at
                // least headCount.
                TestResultCtoModel model = getDatas().get(position - headCount);
                if (model != null){
                    TestResultActivity.start(context, model);
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    public void setHeadCount(int headCount) {
        this.headCount = headCount;
    }

    @Override
    protected void convert(ViewHolder holder, TestResultCtoModel item, int position) {
        // Score and full score are each optional: 7 and 10 give "7/10", only 10 gives "/10", only
        // 7 gives "7", and neither gives an empty string.
        String scoreStr = "";
        if (item.getScore() != null) {
            scoreStr += item.getScore().toString();
        }
        if (item.getFullScore() != null) {
            scoreStr += "/" + item.getFullScore().toString();
        }
        // The third field joins the category name and the short creation time with " · " through
        // StringUtils.joinWithType.
        holder.setText(R.id.item_mytest_title, item.getTitle())
                .setText(R.id.item_mytest_score, scoreStr)
                .setText(R.id.item_mytest_time, StringUtils.joinWithType(item.getCateName(),
                        DateUtil.getShortTime(item.getCreateTime()), " · "));
    }
}
