/*
 * Connects BindCodeActivity's annotated fields to views in its layout and routes taps on the
 * submit and cancel views to onViewClicked; unbind undoes all of it. The one-argument constructor
 * searches from the activity's decor view. Each view is looked up by id and checked against the
 * expected type. unbind clears the fields and the listeners and may run only once.
 */
package org.ralvabex.fs.promote.bind;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;

import org.ralvabex.fs.R;

public class BindCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind call fail.
   */
  private BindCodeActivity target;

  private View submitView;

  private View cancelView;

  @UiThread
  public BindCodeActivity_ViewBinding(BindCodeActivity target) {
    // Searching from the decor view reaches every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCodeActivity_ViewBinding(final BindCodeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type, naming the field in the message.
    target.textViewContainer = Utils.findRequiredViewAsType(source, R.id.bind_code_inputView, "field 'textViewContainer'", LinearLayout.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.bind_code_editView, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_bind_code_submit, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.act_bind_code_submit, "field 'submitBtn'", RoundLinearLayout.class);
    // The raw view is kept so unbind can remove its listener after the field has been cleared.
    submitView = view;
    // The debouncing listener drops a further tap that arrives before the current one is handled,
    // which limits repeat submits from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_bind_code_cancel, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.act_bind_code_cancel, "field 'cancelBtn'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call throws instead of clearing the bindings twice.
    this.target = null;

    target.textViewContainer = null;
    target.editText = null;
    target.submitBtn = null;
    target.cancelBtn = null;

    // Removing the listeners drops their references to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
