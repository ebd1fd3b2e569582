/*
 * Fills and clears ShareItemView's two child view fields. The constructor finds each child by id
 * in the source view and checks its type. unbind sets both fields back to null and can run only
 * once.
 */
package org.ralvabex.fs.article.detail.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class ShareItemView_ViewBinding implements Unbinder {
    private ShareItemView target;


    @UiThread
    public ShareItemView_ViewBinding(ShareItemView target) {
        // The view is both target and source, because its children are inflated into itself.
        this(target, target);
    }

    @UiThread
    public ShareItemView_ViewBinding(ShareItemView target, View source) {
        this.target = target;

        // Throws if the id is missing or if the view found is not an ImageView or TextView
        // respectively.
        target.mergeShareItemIcon = Utils.findRequiredViewAsType(source, R.id.merge_share_item_icon, "field 'mergeShareItemIcon'", ImageView.class);
        target.mergeShareItemName = Utils.findRequiredViewAsType(source, R.id.merge_share_item_name, "field 'mergeShareItemName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mergeShareItemIcon = null;
        target.mergeShareItemName = null;
    }
}
