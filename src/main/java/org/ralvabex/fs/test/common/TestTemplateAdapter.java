/*
 * Binds TestTemplateCtoModel items into item_test_template_home rows and opens TestDetailActivity
 * when a row is tapped. Click positions count header rows, so headCount is subtracted before
 * indexing the data list; callers with a different number of headers must call setHeadCount. setup
 * is static, so any holder with the same view ids can reuse this binding without an adapter.
 */
package org.ralvabex.fs.test.common;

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
import org.ralvabex.fs.test.detail.TestDetailActivity;

/**
* 自测模板的列表适配器
*/
public class TestTemplateAdapter extends CommonAdapter<TestTemplateCtoModel> {

    private static final String TAG = "TestTemplateAdapter";

    /**
     * Defaults to one header; with headCount 1, a tap at position 3 opens getDatas().get(2).
     */
    private int headCount = 1;

    public TestTemplateAdapter(Context context, List<TestTemplateCtoModel> datas) {
        super(context, R.layout.item_test_template_home, datas);

        this.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Log.d(TAG, "onItemClick: " + position);
                TestTemplateCtoModel model = getDatas().get(position - headCount);
                // Null list entries are ignored instead of starting the detail screen.
                if (model != null) TestDetailActivity.start(context, model);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public void setHeadCount(int headCount) {
        this.headCount = headCount;
    }

    @Override
    protected void convert(ViewHolder holder, TestTemplateCtoModel ctoModel, int position) {
        setup(holder, ctoModel);
    }

    public static void setup(ViewHolder holder, TestTemplateCtoModel ctoModel) {
        // The score shows "-" when fullScore is null; otherwise Float.toString is used, so 100.0f
        // is shown as "100.0".
        String score = "-";
        if (ctoModel.getFullScore() != null) {
            score = ctoModel.getFullScore().toString();
        }
        // When status is null the status view is cleared.
        if (ctoModel.getStatus() != null) {
            // The Integer status is unboxed to int for the static overloads; a code outside 0–2
            // shows empty text on the ended-style background.
            holder.setText(R.id.item_test_template_home_status, TestTemplateEnum.getName(ctoModel.getStatus()));
            holder.setBackgroundRes(R.id.item_test_template_home_status, TestTemplateEnum.getStatusBg(ctoModel.getStatus()));
        } else {
            holder.setText(R.id.item_test_template_home_status, "");
            // Resource 0 clears any background left over from a recycled row.
            holder.setBackgroundRes(R.id.item_test_template_home_status, 0);
        }
        // The time line joins the category name and the formatted createTime with " · ".
        holder.setText(R.id.item_test_template_home_title, ctoModel.getTitle())
            .setText(R.id.item_test_template_home_time, StringUtils.joinWithType(ctoModel.getCateName(), DateUtil.toBeautyYMDHM(ctoModel.getCreateTime()), " · "))
            .setText(R.id.item_test_template_home_score, score);
    }

}
