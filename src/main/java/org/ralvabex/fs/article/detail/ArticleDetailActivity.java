/*
 * Shows one article's detail page: a web view that loads the article URL, plus like and share
 * buttons. Each start overload packs either the whole article or only its id into the Intent, with
 * JUST_ID marking which one was sent. afterBind reads that flag to get the view model through the
 * matching path, asks it to refresh and observes the like count. The web view is created only when
 * WebHandler's delayed message runs, and only then is the URL LiveData observed. onDestroy removes
 * any pending message and destroys the web view if it was made.
 */
package org.ralvabex.fs.article.detail;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import org.ralvabex.fs.R;
import org.ralvabex.fs.article.common.ArticleCtoModel;
import org.ralvabex.fs.article.detail.share.ShareBottomDialogFragment;
import org.ralvabex.fs.common.ui.AppBaseActivity;
import org.ralvabex.fs.common.widget.X5WebView;

public class ArticleDetailActivity extends AppBaseActivity {

    /**
     * Intent extra keys: ARTICLE carries a serialized ArticleCtoModel, ARTICLE_ID a string id, and
     * JUST_ID says which of the two was sent.
     */
    private static final String ARTICLE = "ARTICLE";
    private static final String ARTICLE_ID = "ARTICLE_ID";
    private static final String JUST_ID = "JUST_ID";

    @BindView(R.id.act_article_detail_like)
    ArticleDetailButton actArticleDetailLike;
    @BindView(R.id.act_article_detail_web_container)
    FrameLayout actArticleDetailWebContainer;

    /**
     * Built in realInit rather than bound from the layout, so it stays null until the delayed
     * message runs; that is why onDestroy checks it.
     */
    private X5WebView actArticleDetailWeb;
    private ArticleDetailViewModel articleDetailViewModel;
    /**
     * The no-argument Handler uses the looper of the thread that creates the activity, so its
     * messages run on that thread.
     */
    private WebHandler webHandler = new WebHandler();

    /**
     * The article is already in hand, so the view model can publish the like count and URL at
     * once, before the network refresh returns.
     */
    public static void start(Context context, ArticleCtoModel articleCtoModel) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra(ARTICLE, articleCtoModel);
        intent.putExtra(JUST_ID, false);
        context.startActivity(intent);
    }

    /**
     * Only the id is known, so the count and URL appear only after refresh succeeds;
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the page.
     */
    public static void start(Context context, String articleId) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra(ARTICLE_ID, articleId);
        intent.putExtra(JUST_ID, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void afterBind(Intent intent) {
        super.afterBind(intent);
        setSupportToolBar(R.string.article_detail_title);
        // The default of true means an Intent without JUST_ID goes down the id path.
        if (intent.getBooleanExtra(JUST_ID, true)) {
            articleDetailViewModel = ArticleDetailViewModel.newInstance(this, intent.getStringExtra(ARTICLE_ID));
        } else {
            articleDetailViewModel = ArticleDetailViewModel.newInstance(this, (ArticleCtoModel) intent.getSerializableExtra(ARTICLE));
        }
        // Web setup waits for the message while refresh and the like observer start now, so the
        // like count can show before the page loads.
        webHandler.sendDelayInit();
        articleDetailViewModel.refresh();
        initLikeObserver();
    }

    private void realInit() {
        actArticleDetailWeb = new X5WebView(this, null);
        actArticleDetailWebContainer.addView(actArticleDetailWeb, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // LiveData hands its current value to a new observer, so a URL already set by the
        // constructor or an earlier refresh still loads here.
        articleDetailViewModel.getUrlLiveData().observe(this, new Observer<ArticleCtoModel>() {
            @Override
            public void onChanged(ArticleCtoModel articleCtoModel) {
                actArticleDetailWeb.loadUrl(articleCtoModel.getTrueUrl());
            }
        });
    }

    private void initLikeObserver() {
        articleDetailViewModel.getLikeCountData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                actArticleDetailLike.setText(String.valueOf(count));
                // The selected state follows isPraise of whatever article the view model holds
                // when the count arrives.
                if (articleDetailViewModel.getArticleCtoModel() != null) {
                    actArticleDetailLike.setSelected(articleDetailViewModel.getArticleCtoModel().isPraise());
                }
            }
        });
    }

    @OnClick({R.id.act_article_detail_share, R.id.act_article_detail_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_article_detail_share:
                // ArticleDetailViewModel.newInstance(ShareBottomDialogFragment) looks up the view
                // model stored for the host activity, so it reaches this same instance.
                new ShareBottomDialogFragment().show(getSupportFragmentManager(), "");
                break;
            case R.id.act_article_detail_like:
                // like only sends the request; on success it refreshes, and the new count reaches
                // the observer in initLikeObserver.
                articleDetailViewModel.like();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the pending init message keeps realInit from running after the activity is
        // destroyed.
        webHandler.removeCallbacksAndMessages(null);
        if (actArticleDetailWeb != null) {
            actArticleDetailWeb.destroy();
        }
    }

    @SuppressLint("HandlerLeak")
    private class WebHandler extends Handler {

        void sendDelayInit() {
            Message message = obtainMessage();
            message.what = 1;
            // The delay is 10 ms. handleMessage does not check what, so any message sent to this
            // handler triggers realInit.
            sendMessageDelayed(message, 10);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            realInit();
        }
    }

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_article_detail;
    }
}
