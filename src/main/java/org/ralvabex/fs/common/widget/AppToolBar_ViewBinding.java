/*
 * Binds AppToolBar's two view fields by looking up required views of the expected types under a
 * source view, and clears them again on unbind. One instance binds one target and can be unbound
 * only once.
 */
package org.ralvabex.fs.common.widget;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class AppToolBar_ViewBinding implements Unbinder {
    private AppToolBar target;

    @UiThread
    public AppToolBar_ViewBinding(AppToolBar target) {
        // Uses the target itself as the view to search, since the toolbar's children are inflated
        // into it.
        this(target, target);
    }

    @UiThread
    public AppToolBar_ViewBinding(AppToolBar target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or has another type; the quoted field
        // name goes into that error.
        target.lyToolbarTb = Utils.findRequiredViewAsType(source, R.id.ly_app_toolbar_tb, "field 'lyToolbarTb'", Toolbar.class);
        target.lyAppToolbarTitle = Utils.findRequiredViewAsType(source, R.id.ly_app_toolbar_title, "field 'lyAppToolbarTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppToolBar target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lyToolbarTb = null;
        target.lyAppToolbarTitle = null;
    }
}
