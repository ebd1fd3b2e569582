/*
 * Binds the detail activity's views: the web container and submit button are looked up by id and
 * stored in the activity's fields, and button clicks are forwarded to onViewClicked. unbind undoes
 * this and can be called only once.
 */
package org.ralvabex.fs.educlass.detail;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class EduClassDetailActivity_ViewBinding implements Unbinder {
    private EduClassDetailActivity target;

    private View viewSubmit;

    @UiThread
    public EduClassDetailActivity_ViewBinding(EduClassDetailActivity target) {
        // Searches from the window's decor view, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EduClassDetailActivity_ViewBinding(final EduClassDetailActivity target, View source) {
        this.target = target;

        View view;
        target.webContainer = Utils.findRequiredViewAsType(source, R.id.act_educlass_detail_web_container, "field 'webContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.act_educlass_detail_submit, "field 'submitButton' and method 'onViewClicked'");
        target.submitButton = Utils.castView(view, R.id.act_educlass_detail_submit, "field 'submitButton'", Button.class);
        viewSubmit = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not submit
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EduClassDetailActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webContainer = null;
        target.submitButton = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
