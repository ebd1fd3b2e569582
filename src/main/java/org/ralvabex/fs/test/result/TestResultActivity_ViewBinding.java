/*
 * Connects TestResultActivity's annotated view fields to views found by id under a root view, and
 * fails at once if a required view is missing or has the wrong type. unbind clears the fields
 * again. The single-argument constructor uses the window's decor view as the root.
 */
package org.ralvabex.fs.test.result;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

/**
 * Test result binding class.
 */
public class TestResultActivity_ViewBinding implements Unbinder {
    private TestResultActivity target;

    @UiThread
    public TestResultActivity_ViewBinding(TestResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestResultActivity_ViewBinding(TestResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class, and the quoted field name is used in that error.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.test_result_title, "field 'titleText'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.test_result_time, "field 'timeText'", TextView.class);
        target.scoreText = Utils.findRequiredViewAsType(source, R.id.test_result_score, "field 'scoreText'", TextView.class);
        target.fullScoreText = Utils.findRequiredViewAsType(source, R.id.test_result_full_score, "field 'fullScoreText'", TextView.class);
        target.testResultTopicContainer = Utils.findRequiredViewAsType(source, R.id.test_result_topic_container, "field 'testResultTopicContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestResultActivity target = this.target;
        // unbind works only once; a second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is dropped before the fields are cleared, so the check above catches any repeat
        // call.
        this.target = null;

        // Nulling the fields means the activity no longer holds references to these views after
        // unbinding.
        target.titleText = null;
        target.timeText = null;
        target.scoreText = null;
        target.fullScoreText = null;
        target.testResultTopicContainer = null;
    }
}
