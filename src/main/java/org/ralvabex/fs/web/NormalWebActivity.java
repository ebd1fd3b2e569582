/*
 * Shows a URL in the lazily created web view, with the given title in the toolbar and share,
 * forward and back buttons. afterBind decodes and validates the URL from the intent, seeds the
 * share model with it, and loads it once the view exists. The share button later overwrites the
 * model with the page's current title and URL.
 */
package org.ralvabex.fs.web;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.utils.UrlUtil;
import org.ralvabex.fs.common.widget.X5WebView;
import org.ralvabex.fs.request.Urls;

public class NormalWebActivity extends AbsWebActivity {
    private static final String TITLE = "TITLE";
    private static final String URL = "URL";
    ShareModel model=new ShareModel();

    /**
     * Title and URL travel as intent extras under the TITLE and URL keys that afterBind reads.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, NormalWebActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @OnClick({R.id.normal_web_share, R.id.normal_web_go, R.id.normal_web_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.normal_web_share:
                if (model != null) {
                    ShareBottomDialogFragment fragment = new ShareBottomDialogFragment();
                    fragment.setModel(model);
                    // Set after setModel but before show; the fragment holds this same instance,
                    // so it sees the update.
                    model.setTitle(getX5WebView().getTitle());
                    model.setUrl(getX5WebView().getUrl());
                    fragment.show(getSupportFragmentManager(), "");
                }
                break;
            case R.id.normal_web_go:
                if(getX5WebView().canGoForward()){
                    getX5WebView().goForward();
                }
                break;
            case R.id.normal_web_back:
                // Back walks the page history first and closes the activity only when no history
                // remains.
                if(getX5WebView().canGoBack()){
                    getX5WebView().goBack();
                }else{
                    finish();
                }
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_normal_web;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void afterBind(Intent intent) {
        super.afterBind(intent);
        setSupportToolBar(intent.getStringExtra(TITLE));
        // The URL is decoded first and then passed to Urls.validUrl; the listener below captures
        // the result.
        String url = Urls.validUrl(UrlUtil.URLDecoderString(intent.getStringExtra(URL)));
        model.setTitle(intent.getStringExtra(TITLE));
        model.setUrl(url);
        startInitWeb(new OnWebViewCreateListener() {
            @Override
            public void onCreated(X5WebView webView) {
                webView.loadUrl(url);

            }
        });
    }

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {
    }
}
