/*
 * ButterKnife binding for RegistActivity. The constructor looks up the four input fields and the
 * two clickable views by id, assigns them into the activity, and routes both clicks to
 * onViewClicked through debouncing listeners. unbind reverses this exactly once, clearing the
 * fields and listeners.
 */
package org.ralvabex.fs.regist;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class RegistActivity_ViewBinding implements Unbinder {
  private RegistActivity target;

  /**
   * Both clickable views are kept only so unbind can remove their listeners.
   */
  private View registBtnView;

  private View protocolView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers fail when an id is missing or has the wrong type; the quoted text
    // names the field or method in that error.
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.act_regist_username, "field 'usernameEditText'", EditText.class);
    target.pwdEditText = Utils.findRequiredViewAsType(source, R.id.act_regist_pwd, "field 'pwdEditText'", EditText.class);
    target.confrimPwdEditText = Utils.findRequiredViewAsType(source, R.id.act_regist_confirm_pwd, "field 'confrimPwdEditText'", EditText.class);
    target.nickNameEditText = Utils.findRequiredViewAsType(source, R.id.act_regist_nickname, "field 'nickNameEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_regist_btn, "method 'onViewClicked'");
    registBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_regist_protocol, "method 'onViewClicked'");
    protocolView = view;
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
    RegistActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameEditText = null;
    target.pwdEditText = null;
    target.confrimPwdEditText = null;
    target.nickNameEditText = null;

    registBtnView.setOnClickListener(null);
    registBtnView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
  }
}
