/*
 * Connects a TestTopicView to the title, option container and result icon children of its layout,
 * and later disconnects them. The constructor looks up each required child by id and type in
 * source, which is the view itself in the one-argument form, and fails if a child is missing or
 * has another type. unbind nulls the three fields and works once; a second call throws
 * IllegalStateException.
 */
package org.ralvabex.fs.test.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class TestTopicView_ViewBinding implements Unbinder {

    private TestTopicView target;

    @UiThread
    public TestTopicView_ViewBinding(TestTopicView target) {
        this(target, target);
    }

    @UiThread
    public TestTopicView_ViewBinding(TestTopicView target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.test_topic_title, "field 'titleText'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.test_topic_container, "field 'container'", LinearLayout.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.test_topic_view_icon, "field 'icon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestTopicView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.container = null;
        target.icon = null;
    }
}
