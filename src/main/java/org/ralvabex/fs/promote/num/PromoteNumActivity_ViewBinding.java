/*
 * Wires the save and bind buttons of PromoteNumActivity to its onViewClicked. It keeps references
 * to both views so unbind can detach the listeners.
 */
package org.ralvabex.fs.promote.num;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class PromoteNumActivity_ViewBinding implements Unbinder {

    private PromoteNumActivity target;
    private View promoteSaveView;
    private View promoteBindView;

    @UiThread
    public PromoteNumActivity_ViewBinding(PromoteNumActivity target) {
        // The decor view is the root searched for the two button ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromoteNumActivity_ViewBinding(final PromoteNumActivity target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing. The quoted method name appears in that
        // error.
        View view = Utils.findRequiredView(source, R.id.act_promote_save, "method 'onViewClicked'");
        this.promoteSaveView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_promote_bind, "method 'onViewClicked'");
        this.promoteBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws. The first one removes both listeners, so the views no longer
        // hold the activity through them.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;
            promoteSaveView.setOnClickListener(null);
            promoteSaveView = null;
            promoteBindView.setOnClickListener(null);
            promoteBindView = null;
        }
    }
}
