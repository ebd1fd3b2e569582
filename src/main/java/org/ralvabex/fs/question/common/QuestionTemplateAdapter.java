/*
 * Binds questionnaire template records to RecyclerView rows and opens a template's web page when a
 * row is tapped. The constructor registers a click listener that turns the adapter position into a
 * data index by subtracting headCount. It then asks LoginUtils to check the login before the web
 * activity starts with the model's URL. convert hands every row to the static setup, so other code
 * can fill a holder with the same layout ids the same way.
 */
package org.ralvabex.fs.question.common;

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
import org.ralvabex.fs.common.utils.LoginUtils;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.test.common.TestTemplateEnum;
import org.ralvabex.fs.web.NormalWebActivity;

/**
 * description: 问卷列表适配器
 */
public class QuestionTemplateAdapter extends CommonAdapter<QuestionTemplateCtoModel> {
    private static final String TAG = QuestionTemplateAdapter.class.getSimpleName();

    /**
     * Number of header rows placed ahead of the data; defaults to 1. With one header, tapped
     * position 3 reads data index 2. Callers without headers must set it to 0, and every clickable
     * position must be at least this value.
     */
    private int headCount = 1;

    public QuestionTemplateAdapter(final Context context, final List<QuestionTemplateCtoModel> datas) {
        super(context, R.layout.item_question_template, datas);

        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Log.d(TAG, "onItemClick: " + position);
                // Converts the adapter position to a data index, for example position 1 with
                // headCount 1 gives index 0.
                final QuestionTemplateCtoModel model = getDatas().get(position - headCount);
                if (null != model) {
                    // The detail page starts only from the ok() callback, so nothing opens unless
                    // LoginUtils reports a valid login.
                    LoginUtils.validLogin(context, new LoginUtils.ValidLoginCallback() {

                        @Override
                        public void ok() {
                            // The page title is fixed, and only the model's url varies per row.
                            NormalWebActivity.start(context, "问卷详情", model.getUrl());
                        }
                    });
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    public void setHeadCount(int headCount) {
        this.headCount = headCount;
    }

    @Override
    protected void convert(ViewHolder holder, QuestionTemplateCtoModel info, int position) {
        setup(holder, info);
    }

    /**
     * Static so a holder built from the same layout can be filled without an adapter instance.
     */
    public static void setup(ViewHolder holder, QuestionTemplateCtoModel info) {
        // When status is null, the status label's text and background are cleared.
        if (null != info.getStatus()) {
            holder.setText(R.id.item_question_template_home_status, TestTemplateEnum.getName(info.getStatus()));
            holder.setBackgroundRes(R.id.item_question_template_home_status, TestTemplateEnum.getStatusBg(info.getStatus()));
        } else {
            holder.setText(R.id.item_question_template_home_status, "");
            // Resource id 0 is passed so the label is left without a background drawable.
            holder.setBackgroundRes(R.id.item_question_template_home_status, 0);
        }

        // The time line joins the category name and the formatted creation date with " · ". The
        // count line shows submitCount, which starts at 0 on new instances.
        holder.setText(R.id.item_question_template_home_title, info.getTitle())
                .setText(R.id.item_question_template_count, "参与人数:" + info.getSubmitCount())
                .setText(R.id.item_question_template_home_time, StringUtils.joinWithType(info.getCateName(), DateUtil.toBeautyYMD(info.getCreateTime()), " · "));
    }
}
