/*
 * Holds one article's state for the detail page and makes its network calls: read, like, detail
 * refresh and share. It keeps the id, the latest ArticleCtoModel and the share info, and it
 * publishes the like count and the article for the web view through two LiveData. The
 * activity-scoped newInstance overloads build it through ArticleDetailFactory. Because
 * ViewModelProviders keeps one instance per activity, the first creation wins and later factories
 * are unused. A successful like ends in refresh, which calls notifyPraise and notifyUrl.
 */
package org.ralvabex.fs.article.detail;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.ralvabex.fs.article.common.ArticleCtoModel;
import org.ralvabex.fs.article.detail.share.ShareBottomDialogFragment;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.request.EmptyCallback;
import org.ralvabex.fs.common.request.info.IdCtoInfo;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.common.utils.ImageUtils;
import org.ralvabex.fs.request.RequestUtils;

public class ArticleDetailViewModel extends AndroidViewModel {

    private static final String TAG = "ArticleDetailViewModel";

    public static ArticleDetailViewModel newInstance(FragmentActivity fragmentActivity, ArticleCtoModel articleCtoModel) {
        return ViewModelProviders.of(fragmentActivity,
                new ArticleDetailFactory(ContextUtils.getContext(), articleCtoModel)).
                get(ArticleDetailViewModel.class);
    }

    public static ArticleDetailViewModel newInstance(FragmentActivity fragmentActivity, String articleId) {
        return ViewModelProviders.of(fragmentActivity,
                new ArticleDetailFactory(ContextUtils.getContext(), articleId)).
                get(ArticleDetailViewModel.class);
    }


    /**
     * No factory is passed here, so this relies on the host activity having already created the
     * view model with one.
     */
    public static ArticleDetailViewModel newInstance(ShareBottomDialogFragment shareBottomDialogFragment) {
        return ViewModelProviders.of(shareBottomDialogFragment.getActivity()).get(ArticleDetailViewModel.class);
    }

    private ArticleCtoModel articleCtoModel;
    /**
     * Set by readyShare or by the first share call; later share calls reuse it without fetching
     * again.
     */
    private ArticleShareCtoModel articleShareCtoModel;
    private String articleId;
    private MutableLiveData<Integer> likeCountData = new MutableLiveData<>();
    private MutableLiveData<ArticleCtoModel> urlLiveData = new MutableLiveData<>();

    /**
     * Id path: only the read request is sent, and both LiveData stay empty until refresh succeeds.
     */
    public ArticleDetailViewModel(@NonNull Application application, String articleId) {
        super(application);
        this.articleId = articleId;
        addRead();
    }

    /**
     * Article path: getId is called on the argument, so it must not be null; the count and URL are
     * published right away.
     */
    public ArticleDetailViewModel(@NonNull Application application, ArticleCtoModel articleCtoModel) {
        super(application);
        this.articleCtoModel = articleCtoModel;
        articleId = articleCtoModel.getId();
        addRead();
        notifyPraise();
        notifyUrl();
    }

    public ArticleCtoModel getArticleCtoModel() {
        return articleCtoModel;
    }

    public MutableLiveData<Integer> getLikeCountData() {
        return likeCountData;
    }

    public MutableLiveData<ArticleCtoModel> getUrlLiveData() {
        return urlLiveData;
    }

    private void notifyPraise() {
        // Under LiveData's rules, setValue may only be called on the main thread.
        likeCountData.setValue(articleCtoModel.getPraise());
    }

    private void notifyUrl() {
        // The URL is published only once, so later refreshes update articleCtoModel without
        // reloading the page. Example: when built with an article, a later refresh finds a value
        // already set and leaves the web view alone.
        if (urlLiveData.getValue() == null) {
            urlLiveData.setValue(articleCtoModel);
        }
    }



    /**
     * Sends the request and ignores the result. The view model survives rotation, so a rotation
     * does not send it again.
     */
    private void addRead() {
        RequestUtils.read(new IdCtoInfo(articleId), new EmptyCallback());
    }

    /**
     * After the server accepts the like, refresh fetches the article again, so the count and
     * isPraise come from the server and are not counted locally.
     */
    void like() {
        RequestUtils.likeArticle(new IdCtoInfo(articleId), new EmptyCallback() {
            @Override
            public void onRequestSuccess(String result) {
                super.onRequestSuccess(result);
                refresh();
            }
        });
    }

    /**
     * A prefetch: the result is only stored, so a later share call can skip the request.
     */
    void readyShare() {
        RequestUtils.getArticleShareInfo(new IdCtoInfo(articleId), new DefaultCallback<ArticleShareCtoModel>(ArticleShareCtoModel.class) {
            @Override
            public void onRequestSuccess(ArticleShareCtoModel articleShareCtoModel) {
                super.onRequestSuccess(articleShareCtoModel);
                ArticleDetailViewModel.this.articleShareCtoModel = articleShareCtoModel;
            }
        });
    }

    public void share(String vendor) {
        // Without share info, it fetches first and shares in the callback; two calls made before
        // the first reply each send a request.
        if (articleShareCtoModel == null) {
            RequestUtils.getArticleShareInfo(new IdCtoInfo(articleId), new DefaultCallback<ArticleShareCtoModel>(ArticleShareCtoModel.class) {
                @Override
                public void onRequestSuccess(ArticleShareCtoModel articleShareCtoModel) {
                    super.onRequestSuccess(articleShareCtoModel);
                    ArticleDetailViewModel.this.articleShareCtoModel = articleShareCtoModel;
                    realShare(vendor);
                }
            });
        } else {
            realShare(vendor);
        }
    }

    private void realShare(String vendor) {
        // The thumbnail is loaded as a Bitmap first, and the share runs only in onResourceReady;
        // if the load fails, nothing is shared and only a log line is written.
        ImageUtils.getBitmap(getApplication(), articleShareCtoModel.getThumb(), new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                Log.d(TAG, "onLoadFailed: ");
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                Log.d(TAG, "onResourceReady: ");
                ShareParams shareParams = new ShareParams();
                shareParams.setTitle(articleShareCtoModel.getTitle());
                shareParams.setText(articleShareCtoModel.getSubtitle());
                // share type 3: web page
                shareParams.setShareType(3);
                shareParams.setUrl(articleShareCtoModel.getShareUrl());
                shareParams.setImageData(resource);
                JShareInterface.share(vendor, shareParams, null);
                // Returning false lets Glide go on to deliver the resource to its target as usual.
                return false;
            }
        });
    }

    void refresh() {
        RequestUtils.getArticleDetail(new IdCtoInfo(articleId), new DefaultCallback<ArticleCtoModel>(ArticleCtoModel.class) {
            @Override
            public void onRequestSuccess(ArticleCtoModel articleCtoModel) {
                super.onRequestSuccess(articleCtoModel);
                // A null result still overwrites the held article and then skips both
                // notifications.
                ArticleDetailViewModel.this.articleCtoModel = articleCtoModel;
                if (ArticleDetailViewModel.this.articleCtoModel != null) {
                    ArticleDetailViewModel.this.notifyPraise();
                    ArticleDetailViewModel.this.notifyUrl();
                }
            }
        });
    }
}
