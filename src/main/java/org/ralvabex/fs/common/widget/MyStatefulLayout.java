/*
 * A SimpleStatefulLayout whose show methods skip the switch when the layout already reports the
 * requested state, so repeated calls for the current state do nothing. Each override compares
 * getState with that state's name and delegates to the parent only when they differ.
 */
package org.ralvabex.fs.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import cz.kinst.jakub.view.SimpleStatefulLayout;

public class MyStatefulLayout extends SimpleStatefulLayout {


    public MyStatefulLayout(Context context) {
        super(context);
    }

    public MyStatefulLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyStatefulLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showContent() {
        // Example: while content is showing, a second showContent returns at once, but showEmpty
        // still switches the state.
        if (!this.getState().equals("content")) {
            super.showContent();
        }
    }

    @Override
    public void showEmpty() {
        if (!this.getState().equals("empty")) {
            super.showEmpty();
        }
    }

    @Override
    public void showOffline() {
        if (!this.getState().equals("offline")) {
            super.showOffline();
        }
    }

    @Override
    public void showProgress() {
        if (!this.getState().equals("progress")) {
            super.showProgress();
        }
    }
}
