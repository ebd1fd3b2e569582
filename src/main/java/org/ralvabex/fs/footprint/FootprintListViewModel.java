/*
 * Loads the user's footprint articles page by page for one category. newInstance passes the
 * category id through ArticleFactory into the constructor. loadPage sends the page number with
 * that id to getUserPraiseList and hands each reply to the base list model's processSuccess, or to
 * processError on failure.
 */
package org.ralvabex.fs.footprint;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import org.ralvabex.fs.article.common.ArticleCtoInfo;
import org.ralvabex.fs.article.common.ArticleListCtoModel;
import org.ralvabex.fs.article.vm.AbsArticleViewModel;
import org.ralvabex.fs.article.vm.ArticleFactory;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.request.RequestUtils;

public class FootprintListViewModel extends AbsArticleViewModel {
    /**
     * ViewModelProviders keeps one instance per activity, so a second call with another cateId on
     * the same activity returns the existing instance.
     */
    public static FootprintListViewModel newInstance(FragmentActivity activity, String cateId) {
        return ViewModelProviders.of(activity, new ArticleFactory(ContextUtils.getContext(), cateId)).get(FootprintListViewModel.class);
    }

    public FootprintListViewModel(@NonNull Application application, String cateId) {
        super(application, cateId);
    }

    @Override
    protected void loadPage(final int page) {
        RequestUtils.getUserPraiseList( new ArticleCtoInfo(page,super.getCateId()), new DefaultCallback<ArticleListCtoModel>(ArticleListCtoModel.class){
            @Override
            public void onRequestSuccess(ArticleListCtoModel data) {
                super.onRequestSuccess(data);
                processSuccess(page,data);
            }

            @Override
            public void onRequestFail(String msg) {
                // A failed request reaches processError after DefaultCallback's own failure
                // handling has run.
                super.onRequestFail(msg);
                processError();
            }

        });


    }




}
