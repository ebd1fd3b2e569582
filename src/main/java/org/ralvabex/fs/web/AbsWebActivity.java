/*
 * Base activity that creates its X5WebView lazily. startInitWeb posts a delayed message; when it
 * arrives, realInit builds the view, adds it to fill ly_web_container and hands it to the stored
 * listener. Subclasses must call startInitWeb only after their layout is set, because realInit
 * looks up the container. getX5WebView returns null before init and after onDestroy.
 */
package org.ralvabex.fs.web;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.AppBaseActivity;
import org.ralvabex.fs.common.widget.X5WebView;

public abstract class AbsWebActivity extends AppBaseActivity {
    private WebHandler webHandler;
    private X5WebView x5WebView;
    private OnWebViewCreateListener onWebViewCreateListener;


    public X5WebView getX5WebView() {
        return x5WebView;
    }


    protected void startInitWeb(OnWebViewCreateListener onWebViewCreateListener) {
        this.onWebViewCreateListener = onWebViewCreateListener;
        webHandler = new WebHandler();
        webHandler.sendDelayInit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webHandler != null)
            webHandler.removeCallbacksAndMessages(null);
        if (x5WebView != null) {
            x5WebView.destroy();
            x5WebView = null;
        }
    }

    private void realInit() {
        x5WebView = new X5WebView(this, null);
        FrameLayout lyContainer = findViewById(R.id.ly_web_container);
        lyContainer.addView(x5WebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (onWebViewCreateListener != null) {
            onWebViewCreateListener.onCreated(x5WebView);
        }
    }


    public interface OnWebViewCreateListener {
        void onCreated(X5WebView webView);
    }

    @SuppressLint("HandlerLeak")
    private class WebHandler extends Handler {
        void sendDelayInit() {
            Message initMessage = this.obtainMessage();
            initMessage.what = 1;
            // Delayed 10 ms on the handler's looper, so the view is built after the current
            // message finishes.
            this.sendMessageDelayed(initMessage, 10);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            realInit();
        }
    }


}
