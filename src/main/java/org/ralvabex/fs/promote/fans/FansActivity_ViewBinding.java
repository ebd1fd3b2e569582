/*
 * Binds FansActivity's three header TextViews by id, on top of the parent list-screen binding, and
 * clears them again on unbind.
 */
package org.ralvabex.fs.promote.fans;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.RecyclerViewActivity_ViewBinding;

public class FansActivity_ViewBinding extends RecyclerViewActivity_ViewBinding {

    private FansActivity target;

    @UiThread
    public FansActivity_ViewBinding(FansActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FansActivity_ViewBinding(FansActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The
        // quoted field name appears in that error.
        target.readingView = Utils.findRequiredViewAsType(source, R.id.total_reading, "field 'readingView'", TextView.class);
        target.fansView = Utils.findRequiredViewAsType(source, R.id.total_fans, "field 'fansView'", TextView.class);
        target.secLvFansView = Utils.findRequiredViewAsType(source, R.id.secLv_fans, "field 'secLvFansView'", TextView.class);
    }

    /**
     * Only the first call is allowed; a second call finds target null and throws. The child fields
     * are nulled before super.unbind clears the parent's own bindings.
     */
    public void unbind() {
        FansActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.readingView = null;
            target.fansView = null;
            target.secLvFansView = null;
            super.unbind();
        }
    }
}
