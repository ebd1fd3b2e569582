/*
 * Connects the share sheet's four buttons to ShareBottomDialogFragment.onViewClicked and later
 * disconnects them. The constructor finds each button by id inside the given root view and
 * installs a debouncing click listener that forwards the clicked view. unbind removes those
 * listeners, drops the references and can run only once per instance.
 */
package org.ralvabex.fs.article.detail.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class ShareBottomDialogFragment_ViewBinding implements Unbinder {
    private ShareBottomDialogFragment target;

    private View wechatView;
    private View wechatMomentView;
    private View wechatFavView;
    private View cancelView;

    @UiThread
    public ShareBottomDialogFragment_ViewBinding(final ShareBottomDialogFragment target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent from source and names the handler method in
        // the message. A layout missing any of these buttons therefore fails at bind time rather
        // than at click time.
        wechatView = Utils.findRequiredView(source, R.id.dialog_share_wechat, "method 'onViewClicked'");
        // The debouncing listener ignores a second click that comes before the first one is
        // handled, so a quick double tap starts one share, not two.
        wechatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Passing the clicked view lets the single handler tell the four buttons apart by
                // their id.
                target.onViewClicked(clickedView);
            }
        });
        wechatMomentView = Utils.findRequiredView(source, R.id.dialog_share_wechat_moment, "method 'onViewClicked'");
        wechatMomentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        wechatFavView = Utils.findRequiredView(source, R.id.dialog_share_wechat_fav, "method 'onViewClicked'");
        wechatFavView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        cancelView = Utils.findRequiredView(source, R.id.dialog_share_cancel, "method 'onViewClicked'");
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target also serves as the bound flag: null means the binding is already cleared, so a
        // second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing each listener cuts the link from the view back to the fragment, so a view that
        // outlives this binding no longer calls into it.
        wechatView.setOnClickListener(null);
        wechatView = null;
        wechatMomentView.setOnClickListener(null);
        wechatMomentView = null;
        wechatFavView.setOnClickListener(null);
        wechatFavView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
