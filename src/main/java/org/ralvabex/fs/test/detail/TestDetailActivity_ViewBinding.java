/*
 * Wires TestDetailActivity's annotated view fields and click handler to the views of its layout,
 * and undoes that wiring. The constructor looks up each required view by id under the source view,
 * casts it to the field's type and assigns it. The three buttons also get debouncing click
 * listeners, and each listener calls onViewClicked. unbind may succeed only once; it clears the
 * activity's view fields and detaches the listeners.
 */
package org.ralvabex.fs.test.detail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class TestDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null so that a second unbind is detected.
     */
    private TestDetailActivity target;

    /**
     * The button views are kept here so that unbind can still detach their click listeners after
     * nulling the activity's fields.
     */
    private View prevView;
    private View nextView;
    private View submitView;

    @UiThread
    public TestDetailActivity_ViewBinding(TestDetailActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestDetailActivity_ViewBinding(final TestDetailActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error that is raised when the view is
        // missing or has the wrong type.
        target.titleViewText = Utils.findRequiredViewAsType(source, R.id.test_detail_title, "field 'titleViewText'", TextView.class);
        target.fullScoreText = Utils.findRequiredViewAsType(source, R.id.test_full_score, "field 'fullScoreText'", TextView.class);
        target.progressText = Utils.findRequiredViewAsType(source, R.id.test_detail_progress, "field 'progressText'", TextView.class);
        // Each button is first found as a plain view, so the same view serves both the typed field
        // and the click listener.
        view = Utils.findRequiredView(source, R.id.test_detail_prev, "field 'prevButton' and method 'onViewClicked'");
        target.prevButton = Utils.castView(view, R.id.test_detail_prev, "field 'prevButton'", Button.class);
        prevView = view;
        // The debouncing listener drops rapid repeat clicks and passes the clicked view, whose id
        // onViewClicked switches on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_detail_next, "field 'nextButton' and method 'onViewClicked'");
        target.nextButton = Utils.castView(view, R.id.test_detail_next, "field 'nextButton'", Button.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.test_detail_submit, "field 'submitButton' and method 'onViewClicked'");
        target.submitButton = Utils.castView(view, R.id.test_detail_submit, "field 'submitButton'", Button.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The container is looked up last and, unlike the buttons, gets no listener.
        target.container = Utils.findRequiredViewAsType(source, R.id.test_detail_container, "field 'container'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TestDetailActivity target = this.target;
        // Calling unbind a second time throws here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binding as spent before the activity's fields are
        // released.
        this.target = null;

        target.titleViewText = null;
        target.fullScoreText = null;
        target.progressText = null;
        target.prevButton = null;
        target.nextButton = null;
        target.submitButton = null;
        target.container = null;

        // Detaching each listener drops its reference to the activity, which it holds through the
        // captured target.
        prevView.setOnClickListener(null);
        prevView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
