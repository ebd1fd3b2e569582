/*
 * WebView built from XML only, with JavaScript enabled. Every link clicked inside a page loads in
 * this same view instead of going to another app.
 */
package org.ralvabex.fs.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页视图：JavaScript 开启，页面内的跳转都留在本视图中
 */
public class X5WebView extends WebView {

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this view.
                view.loadUrl(url);
                return true;
            }
        });
    }
}
