/*
 * Hosts the app's tab-based main screen and handles two sticky EventBus events: a push payload
 * that opens an article or a product screen, and device info that is sent to the server. afterBind
 * registers the activity with the default EventBus and onDestroy unregisters it, so both
 * subscribers fire only between those two points. initData builds the pager and its tabs first,
 * then starts the carousel and version checks.
 */
package org.ralvabex.fs.main;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;

import butterknife.BindView;

import org.ralvabex.fs.R;
import org.ralvabex.fs.article.detail.ArticleDetailActivity;
import org.ralvabex.fs.article.list.ArticleListActivity;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.ui.AppBaseActivity;
import org.ralvabex.fs.common.ui.NoScrollViewPager;
import org.ralvabex.fs.common.utils.HomeCarouselUtils;
import org.ralvabex.fs.common.versionDialog.VersionDialog;
import org.ralvabex.fs.login.LoginCtoModel;
import org.ralvabex.fs.push.NotifycationExtraModel;
import org.ralvabex.fs.request.RequestUtils;
import org.ralvabex.fs.shopSystem.product.detail.ShopProductDetailActivity;
import org.ralvabex.fs.shopSystem.product.model.ShopProductModel;
import org.ralvabex.fs.system.SystemDeviceCtoModel;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppBaseActivity {

    @BindView(R.id.act_main_tl)
    TabLayout actMainTl;
    @BindView(R.id.act_main_vp)
    NoScrollViewPager actMainVp;

    /**
     * Starts the activity with no extras; initIntent ignores the intent, so nothing can be passed
     * this way.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {

    }

    @Override
    protected void initData() {
        initBottom();

        // 首页轮播更新
        HomeCarouselUtils.check(this);

        // 检查蒲公英更新
        VersionDialog.checkPgy(this, false);
    }

    /**
     * 初始化底部
     */
    private void initBottom() {
        // The adapter is set before setupWithViewPager, so one tab exists per page when the loop
        // below replaces each tab with the icon-and-title view for the same position.
        final MainFragmentAdapter adapter = new MainFragmentAdapter(getSupportFragmentManager());
        actMainVp.setAdapter(adapter);
        actMainTl.setupWithViewPager(actMainVp);
        for (int i = 0; i < adapter.getCount(); i++) {
            TabLayout.Tab tab = actMainTl.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.getTabView(this, i));
            }
        }
    }

    @Override
    protected void afterBind(Intent intent) {
        super.afterBind(intent);
        // A sticky event already posted for a subscriber below is delivered right away by this
        // call, not only events posted later.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_main;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so teardown calls unregister only when this activity is actually registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread. The sticky event is removed first so the same payload is handled
     * once and not replayed on a later registration. Types other than "article" and "product" are
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onNotify(NotifycationExtraModel notify) {
        if (notify != null) {
            EventBus.getDefault().removeStickyEvent(notify);
            if (TextUtils.equals(notify.getType(), "article")) {
                String id = notify.getId();

                // The list is started before the detail so the detail screen sits on top and Back
                // leads to the article list for the same id.
                ArticleListActivity.start(this, id);
                ArticleDetailActivity.start(this, id);
            } else if (TextUtils.equals(notify.getType(), "product")) {
                String id = notify.getId();
                // The product detail screen gets a model that carries only the id.
                ShopProductModel model = new ShopProductModel();
                model.setId(id);
                ShopProductDetailActivity.start(this, model);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDevice(SystemDeviceCtoModel model) {
        // Consumed once, then sent through RequestUtils.device; both callbacks only defer to
        // DefaultCallback's own handling.
        EventBus.getDefault().removeStickyEvent(model);
        RequestUtils.device(model, new DefaultCallback<LoginCtoModel>(LoginCtoModel.class) {
            @Override
            public void onRequestSuccess(LoginCtoModel result) {
                super.onRequestSuccess(result);
            }

            @Override
            public void onRequestFail(String error) {
                super.onRequestFail(error);
            }
        });
    }
}
