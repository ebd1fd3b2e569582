/*
 * View model for the article list; it adds only constructors and a factory method on top of the
 * paging logic in AbsArticleViewModel.
 */
package org.ralvabex.fs.article.list;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import org.ralvabex.fs.article.vm.AbsArticleViewModel;
import org.ralvabex.fs.article.vm.ArticleFactory;
import org.ralvabex.fs.common.utils.ContextUtils;

/**
 * 文章列表ViewModel
 */
public class ArticleListViewModel extends AbsArticleViewModel{

    /**
     * ArticleFactory looks up this (Application, String) signature by reflection; without it,
     * newInstance throws.
     */
    public ArticleListViewModel(@NonNull Application application, String cateId) {
        super(application, cateId);
    }

    public ArticleListViewModel(@NonNull Application application, String cateId, Boolean isAll) {
        super(application, cateId, isAll);
    }

    /**
     * Scoped to the activity, so later calls return the same instance and their cateId is ignored.
     */
    public static ArticleListViewModel newInstance(FragmentActivity activity, String cateId) {
        return ViewModelProviders.of(activity, new ArticleFactory(ContextUtils.getContext(), cateId)).get(ArticleListViewModel.class);
    }

}
