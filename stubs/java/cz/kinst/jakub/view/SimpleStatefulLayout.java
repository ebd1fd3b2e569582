// Small stand-in for android-stateful-layout's SimpleStatefulLayout (cz.kinst.jakub.view), written from the app's calls.
package cz.kinst.jakub.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The child given in XML is the content. The empty, offline and progress views are made here;
 * showXxx shows one of the four and getState() names it: "content", "empty", "offline",
 * "progress".
 */
public class SimpleStatefulLayout extends FrameLayout {
    private static final String CONTENT = "content";
    private static final String EMPTY = "empty";
    private static final String OFFLINE = "offline";
    private static final String PROGRESS = "progress";

    private View content;
    private View emptyView;
    private View offlineView;
    private View progressView;
    private String state = CONTENT;

    public SimpleStatefulLayout(Context context) {
        super(context);
    }

    public SimpleStatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleStatefulLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (content == null && getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    public String getState() {
        return state;
    }

    public void showContent() {
        setState(CONTENT);
    }

    public void showEmpty() {
        setState(EMPTY);
    }

    public void showOffline() {
        setState(OFFLINE);
    }

    public void showProgress() {
        setState(PROGRESS);
    }

    private void setState(String newState) {
        if (content == null && getChildCount() > 0) {
            content = getChildAt(0);
        }
        if (emptyView == null) {
            emptyView = message("暂无数据");
            offlineView = message("网络连接失败");
            ProgressBar bar = new ProgressBar(getContext());
            progressView = bar;
            addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        state = newState;
        if (content != null) {
            content.setVisibility(CONTENT.equals(newState) ? VISIBLE : GONE);
        }
        emptyView.setVisibility(EMPTY.equals(newState) ? VISIBLE : GONE);
        offlineView.setVisibility(OFFLINE.equals(newState) ? VISIBLE : GONE);
        progressView.setVisibility(PROGRESS.equals(newState) ? VISIBLE : GONE);
    }

    private TextView message(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xff999999);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }
}
