/*
 * Loads article list pages through the request helper and passes the results to the base list view
 * model. loadPage picks one of two requests by isAll and tags it with the page number. Success
 * goes to processSuccess with that page, and failure goes to processError.
 */
package org.ralvabex.fs.article.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import org.ralvabex.fs.article.common.AllArticleCtoInfo;
import org.ralvabex.fs.article.common.ArticleCtoInfo;
import org.ralvabex.fs.article.common.ArticleCtoModel;
import org.ralvabex.fs.article.common.ArticleListCtoModel;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.request.RequestUtils;

public abstract class AbsArticleViewModel extends AbsListViewModel<ArticleCtoModel> {
    /**
     * Mutable so the list activity can set it after creation; every later page load uses the new
     * value.
     */
    private String cateId;
    /**
     * Passing null to the three-argument constructor makes loadPage throw a NullPointerException
     * when it unboxes this value.
     */
    private Boolean isAll = false;

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCateId() {
        return cateId;
    }

    public AbsArticleViewModel(@NonNull Application application, String cateId) {
        super(application);
        this.cateId = cateId;
    }

    public AbsArticleViewModel(@NonNull Application application, String cateId, Boolean isAll) {
        super(application);
        this.cateId = cateId;
        this.isAll = isAll;
    }


    @Override
    protected void loadPage(final int page) {
        // The callback captures page, so each response is paired with the page it requested even
        // when several requests overlap.
        final DefaultCallback<ArticleListCtoModel> callback = new DefaultCallback<ArticleListCtoModel>(ArticleListCtoModel.class) {
            @Override
            public void onRequestSuccess(ArticleListCtoModel articleListCtoModel) {
                super.onRequestSuccess(articleListCtoModel);
                processSuccess(page, articleListCtoModel);
            }

            @Override
            public void onRequestFail(String message) {
                super.onRequestFail(message);
                processError();
            }
        };
        // When true, the all-articles request is used, with cateId carrying the module string from
        // the activity; when false, the category request is used.
        if (isAll) {
            AllArticleCtoInfo allArticleCtoInfo = new AllArticleCtoInfo(cateId);
            allArticleCtoInfo.setCurrent(page);
            RequestUtils.getArticleAllList(allArticleCtoInfo, callback);
        } else {
            ArticleCtoInfo articleCtoInfo = new ArticleCtoInfo(page, cateId);
            articleCtoInfo.setCurrent(page);
            RequestUtils.getArticleList(articleCtoInfo, callback);
        }
    }
}
