/*
 * Loads questionnaire templates page by page for one category. newInstance gets the model through
 * ViewModelProviders with a QuestionListFactory, so cateId reaches the constructor. Later calls
 * for the same activity return the retained instance, keeping its original cateId.
 */
package org.ralvabex.fs.question.list;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import lombok.Getter;

import org.ralvabex.fs.article.common.ArticleCtoInfo;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.question.common.QuestionTemplateCtoModel;
import org.ralvabex.fs.question.common.QuestionTemplateListCtoModel;
import org.ralvabex.fs.request.RequestUtils;

public class QuestionListViewModel extends AbsListViewModel<QuestionTemplateCtoModel> {

    @Getter
    private String cateId;

    public static QuestionListViewModel newInstance(FragmentActivity activity, String cateId) {
        return ViewModelProviders.of(activity, new QuestionListFactory(ContextUtils.getContext(), cateId)).get(QuestionListViewModel.class);
    }

    public QuestionListViewModel(@NonNull Application application, String cateId) {
        super(application);
        this.cateId = cateId;
    }

    @Override
    protected void loadPage(final int page) {
        // Sends the page number and cateId in an ArticleCtoInfo. The final page is captured so the
        // success callback can report which page the result belongs to.
        RequestUtils.getQuestionTemplateList(new ArticleCtoInfo(page, cateId), new DefaultCallback<QuestionTemplateListCtoModel>(QuestionTemplateListCtoModel.class) {

            @Override
            public void onRequestSuccess(QuestionTemplateListCtoModel model) {
                // The inherited success handling runs first, and then the base list logic merges
                // the page through processSuccess.
                super.onRequestSuccess(model);

                processSuccess(page, model);
            }
        });
    }
}
