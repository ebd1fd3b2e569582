/*
 * Opens a paged article list in one of three modes, chosen by intent extras. A module string loads
 * the full list, a category id loads that category, and a single article id first looks up its
 * category. The static start methods build the intent. afterBind reads the extras, picks the view
 * model, sets the toolbar title and starts the first load.
 */
package org.ralvabex.fs.article.list;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.ralvabex.fs.article.common.ArticleAdapter;
import org.ralvabex.fs.article.common.ArticleCtoModel;
import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.request.info.IdCtoInfo;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.request.RequestUtils;

/**
 * 文章列表,根据分类id显示列表
 */
public class ArticleListActivity extends AbsListActivity<ArticleCtoModel> {

    private static final String CATE_ID = "CATE_ID";
    private static final String TITLE = "TITLE";
    private static final String ID = "ID";
    private static final String MODULE = "MODULE";

    private ArticleListViewModel articleListViewModel;

    public static void start(Context context, String module, @StringRes int resId) {
        // Delegates to the cateId/title overload. module is therefore stored under CATE_ID and
        // loaded in category mode, not in allStart's all-list mode.
        start(context, module, StringUtils.s(resId));
    }

    public static void allStart(Context context, String module, @StringRes int resId) {
        Intent intent = new Intent(context, ArticleListActivity.class);
        intent.putExtra(MODULE, module);
        intent.putExtra(TITLE, StringUtils.s(resId));
        context.startActivity(intent);
    }

    /**
     * With MODULE set, afterBind creates the view model with isAll true, and module is sent as the
     * category id of the all-articles request.
     */
    public static void allStart(Context context, String module, String title) {
        Intent intent = new Intent(context, ArticleListActivity.class);
        intent.putExtra(MODULE, module);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Neither title nor category is passed; afterBind fetches the article to find both.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ArticleListActivity.class);
        intent.putExtra(ID, id);
        context.startActivity(intent);
    }

    public static void start(Context context, String cateId, String title) {
        Intent intent = new Intent(context, ArticleListActivity.class);
        intent.putExtra(CATE_ID, cateId);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent(Intent intent, boolean isNew) {
    }

    @Override
    protected void afterBind(final Intent intent) {
        // The title is null for the id-only start; it is then replaced when the article detail
        // arrives.
        setSupportToolBar(intent.getStringExtra(TITLE));
        if (intent.getStringExtra(MODULE) != null) {
            // This instance is built directly rather than through the provider, so ArticleFactory
            // is not used here.
            articleListViewModel = new ArticleListViewModel(getApplication(), intent.getStringExtra(MODULE), true);
        } else {
            // The provider reuses any view model already created for this activity, so this cateId
            // matters only on first creation.
            articleListViewModel = ArticleListViewModel.newInstance(this, intent.getStringExtra(CATE_ID));
        }
        // getViewModel returns this field, so the field is set before the base class runs its
        // binding step.
        super.afterBind(intent);

        String id = intent.getStringExtra(ID);
        // The category is unknown here, so the first refresh waits for the detail request. Only
        // the success path refreshes, so a failed request leaves the list unloaded.
        if (id != null) {
            RequestUtils.getArticleDetail(new IdCtoInfo(id), new DefaultCallback<ArticleCtoModel>(ArticleCtoModel.class) {
                @Override
                public void onRequestSuccess(ArticleCtoModel articleCtoModel) {
                    super.onRequestSuccess(articleCtoModel);
                    // The category is set before refreshing, because loadPage reads it for every
                    // page request.
                    articleListViewModel.setCateId(articleCtoModel.getCateId());
                    setSupportToolBar(articleCtoModel.getCateName());
                    articleListViewModel.onRefresh();
                }
            });
        } else {
            articleListViewModel.onRefresh();
        }
    }

    @Override
    protected AbsListViewModel<ArticleCtoModel> getViewModel() {
        return articleListViewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<ArticleCtoModel> data) {
        final ArticleAdapter articleAdapter = new ArticleAdapter(this, data);
        articleAdapter.setHeadCount(0);
        return articleAdapter;
    }

}
