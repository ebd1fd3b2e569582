/*
 * Connects a TestTopicItemView to the checkbox, code and title children of its layout, and later
 * disconnects them. The constructor looks up each required child by id and type in source, which
 * is the view itself in the one-argument form, and fails if a child is missing or has another
 * type. unbind nulls the three fields and works once; a second call throws IllegalStateException.
 */
package org.ralvabex.fs.test.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class TestTopicItemView_ViewBinding implements Unbinder {

    private TestTopicItemView target;

    @UiThread
    public TestTopicItemView_ViewBinding(TestTopicItemView target) {
        this(target, target);
    }

    @UiThread
    public TestTopicItemView_ViewBinding(TestTopicItemView target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.test_item_view_checkbox, "field 'icon'", ImageView.class);
        target.codeText = Utils.findRequiredViewAsType(source, R.id.test_item_view_code, "field 'codeText'", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.test_item_view_title, "field 'titleText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestTopicItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.codeText = null;
        target.titleText = null;
    }
}
