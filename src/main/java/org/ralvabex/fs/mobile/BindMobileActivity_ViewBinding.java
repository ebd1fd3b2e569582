/*
 * Connects BindMobileActivity's two text fields and its code button to their views. It routes the
 * code, submit and no-code-submit buttons to the one onViewClicked handler, which switches on the
 * view id. Each clicked view is kept so unbind can detach its listener and drop the reference, and
 * a second unbind throws.
 */
package org.ralvabex.fs.mobile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
  private BindMobileActivity target;

  private View btnCodeView;

  private View btnSubmitView;

  private View btnSubmitNoCodeView;

  @UiThread
  public BindMobileActivity_ViewBinding(BindMobileActivity target) {
    // Lookups start at the window's decor view, so the activity's content view has to be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
    this.target = target;

    View view;
    target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobileEditText'", EditText.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'codeEditText'", EditText.class);
    // The code button is both a field and a click source, so it is found once, cast for the field
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'codeButton' and method 'onViewClicked'");
    target.codeButton = Utils.castView(view, R.id.btn_code, "field 'codeButton'", Button.class);
    btnCodeView = view;
    // The debouncing listener ignores a click that follows too closely on one already handled, so
    // a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit_no_code, "method 'onViewClicked'");
    btnSubmitNoCodeView = view;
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
    BindMobileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mobileEditText = null;
    target.codeEditText = null;
    target.codeButton = null;

    // Listeners are removed so the button views no longer hold a callback into the activity after
    // unbind.
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnSubmitNoCodeView.setOnClickListener(null);
    btnSubmitNoCodeView = null;
  }
}
