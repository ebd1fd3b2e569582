/*
 * A SwipeRefreshLayout that stops intercepting a gesture once the finger has moved sideways by
 * more than the touch slop, so horizontal drags reach the child views instead of pulling to
 * refresh. mPrevX, set on each down event, is the reference point for the rest of that gesture.
 */
package org.ralvabex.fs.common.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    private float mPrevX;

    /**
     * The system touch slop, scaled to the screen density and given in pixels.
     */
    private int mTouchSlop;

    public CustomSwipeToRefresh(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Get touch slop value
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // 记录手指按下的位置
                mPrevX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                final float eventX = event.getX();
                // Example: a down event at x=100 and a move to x=130 with a slop of 24 give xDiff
                // 30, which is over 24, so this returns false; vertical distance is not checked.
                final float xDiff = Math.abs(eventX - mPrevX);
                // 水平移动距离大于触摸阈值时认为是水平滑动，不拦截当前的事件
                if (xDiff > mTouchSlop) {
                    return false;
                }
        }
        // 其他情况交给父类处理
        return super.onInterceptTouchEvent(event);
    }

}
