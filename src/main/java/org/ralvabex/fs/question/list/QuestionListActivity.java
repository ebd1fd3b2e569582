/*
 * Shows a refreshable list of questionnaire templates for one category under a caller-supplied
 * toolbar title. start stores the category id and title as Intent extras, and afterBind reads them
 * back. afterBind then builds the view model, lets the base class bind, and triggers the first
 * load. The adapter gets headCount 0 because this list puts no header rows ahead of the data.
 */
package org.ralvabex.fs.question.list;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.question.common.QuestionTemplateAdapter;
import org.ralvabex.fs.question.common.QuestionTemplateCtoModel;

public class QuestionListActivity extends AbsListActivity<QuestionTemplateCtoModel> {

    private static final String CATE_ID = "CATE_ID";
    private static final String TITLE = "TITLE";

    private QuestionListViewModel viewModel;

    public static void start(Context context, String cateId, String title) {
        Intent intent = new Intent(context, QuestionListActivity.class);
        intent.putExtra(CATE_ID, cateId);
        intent.putExtra(TITLE, title);

        context.startActivity(intent);
    }

    /**
     * Resolves the string resource to text and delegates to the String overload.
     */
    public static void start(Context context, String cateId, @StringRes int titleId) {
        start(context, cateId, StringUtils.s(titleId));
    }

    /**
     * Left empty because the extras are read in afterBind instead.
     */
    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {
    }

    @Override
    protected void afterBind(Intent intent) {
        setSupportToolBar(intent.getStringExtra(TITLE));
        viewModel = QuestionListViewModel.newInstance(this, intent.getStringExtra(CATE_ID));

        // viewModel is assigned before this call, so getViewModel already returns the model while
        // the base binding runs.
        super.afterBind(intent);

        viewModel.onRefresh();
    }

    @Override
    protected AbsListViewModel<QuestionTemplateCtoModel> getViewModel() {
        return viewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<QuestionTemplateCtoModel> data) {
        QuestionTemplateAdapter adapter = new QuestionTemplateAdapter(this, data);
        adapter.setHeadCount(0);
        return adapter;
    }
}
