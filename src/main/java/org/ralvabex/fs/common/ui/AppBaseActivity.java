/*
 * Base for the app's activities that fixes the order of the creation hooks and of a later intent.
 * An intent delivered to an existing instance replaces getIntent and re-runs only initIntent, this
 * time with true. The class also searches the window for an AppToolBar to set a title on, and on
 * destroy it unregisters from EventBus if registerEventBus was called.
 */
package org.ralvabex.fs.common.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.common.widget.AppToolBar;

/**
 * 基础 Activity：设置布局、绑定视图，再依次调用 initIntent、afterBind、initData
 */
public abstract class AppBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, and the returned flag is not used here.
        handleStatusBar();
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        initIntent(getIntent(), false);
        afterBind();
        afterBind(getIntent());
        initData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // After setIntent, getIntent returns the new intent; afterBind and initData do not run
        // again.
        setIntent(intent);
        initIntent(intent, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check lets activities that never called registerEventBus skip unregistering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract int getLayoutResId();

    protected abstract void initIntent(Intent intent, boolean isNewIntent);

    protected abstract void initData();

    protected void afterBind() {
    }

    protected void afterBind(Intent intent) {
    }

    /**
     * 状态栏着色；返回 true 表示子类自行处理
     */
    protected boolean handleStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
        }
        return false;
    }

    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void setSupportToolBar(String title) {
        AppToolBar appToolBar = findToolBar(getWindow().getDecorView());
        if (appToolBar != null) {
            appToolBar.setSupportToolBar(this, title);
        }
    }

    public void setSupportToolBar(@StringRes int resId) {
        setSupportToolBar(StringUtils.s(resId));
    }

    /**
     * Depth-first search from the decor view that returns the first AppToolBar it finds. With no
     * toolbar, setSupportToolBar does nothing.
     */
    private AppToolBar findToolBar(View view) {
        if (view instanceof AppToolBar) {
            return (AppToolBar) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AppToolBar appToolBar = findToolBar(group.getChildAt(i));
                if (appToolBar != null) {
                    return appToolBar;
                }
            }
        }
        return null;
    }
}
