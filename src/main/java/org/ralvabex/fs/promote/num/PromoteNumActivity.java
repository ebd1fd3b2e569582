/*
 * Shows a promotion page in an X5WebView and offers two actions below it. Save asks for storage
 * permissions and then writes an image of the web view to the gallery. Bind opens
 * BindCodeActivity. The screen opens only after LoginUtils.validLogin invokes its ok callback. The
 * web view is created in code once binding is done, and initData loads nothing.
 */
package org.ralvabex.fs.promote.num;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.OnClick;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.AppBaseActivity;
import org.ralvabex.fs.common.utils.ImageUtils;
import org.ralvabex.fs.common.utils.LoginUtils;
import org.ralvabex.fs.common.widget.X5WebView;
import org.ralvabex.fs.promote.bind.BindCodeActivity;
import org.ralvabex.fs.request.Urls;

public class PromoteNumActivity extends AppBaseActivity {

    private X5WebView webView;

    /**
     * The intent is started only inside ok(), so opening this screen depends on LoginUtils
     * confirming the login.
     */
    public static void start(final Context context) {
        LoginUtils.validLogin(context, new LoginUtils.ValidLoginCallback() {
            @Override
            public void ok() {
                Intent intent = new Intent(context, PromoteNumActivity.class);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_promote_num;
    }

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {

    }

    @Override
    protected void afterBind(Intent intent) {
        super.afterBind(intent);
        setSupportToolBar(R.string.promote_num);
        // Runs after super.afterBind and the toolbar setup, so the layout's container already
        // exists.
        initWebView();
    }

    @Override
    protected void initData() {
    }

    private void initWebView() {
        // The web view is built in code, not declared in the layout, and is added to fill the
        // container in both directions.
        webView = new X5WebView(this, null);
        ((FrameLayout) findViewById(R.id.act_promote_web_container)).addView(webView,
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
        // The page content comes entirely from the fixed Urls.PROMOTE_NUM address.
        webView.loadUrl(Urls.PROMOTE_NUM);
    }

    @OnClick({R.id.act_promote_save, R.id.act_promote_bind})
    public void onViewClicked(View view) {
        // Both buttons are routed here by the view binding's click listeners, and the switch tells
        // them apart by view id.
        switch (view.getId()) {
            case R.id.act_promote_save:
                // Requests external storage write and read at runtime. saveView2Gallery captures
                // the web view only in the granted action, and no denied action is registered
                // here.
                AndPermission.with(this)
                        .runtime()
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE")
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                ImageUtils.saveView2Gallery(PromoteNumActivity.this, webView);
                            }
                        })
                        .start();
                break;
            case R.id.act_promote_bind:
                BindCodeActivity.start(this);
                break;
        }
    }
}
