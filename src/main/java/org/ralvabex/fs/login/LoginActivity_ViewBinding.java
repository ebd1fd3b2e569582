/*
 * Connects LoginActivity to its layout: the two EditText fields are looked up by id, and the five
 * buttons send clicks to onViewClicked. Each button is kept in a field so unbind can remove its
 * listener. An activity passed alone is searched from its window's decor view.
 */
package org.ralvabex.fs.login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewbtn;

  private View viewwechat;

  private View viewregist;

  private View viewprotocol;

  private View viewprivacy;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the layout lacks the id or the view has another type, so a
    // layout change fails at bind time, not at click time.
    target.usernameEditText = Utils.findRequiredViewAsType(source, R.id.act_login_username, "field 'usernameEditText'", EditText.class);
    target.pwdEditText = Utils.findRequiredViewAsType(source, R.id.act_login_pwd, "field 'pwdEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.act_login_btn, "method 'onViewClicked'");
    viewbtn = view;
    // A debouncing listener ignores a second click that comes right after the first, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along, and onViewClicked chooses the action from its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_wechat, "method 'onViewClicked'");
    viewwechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_regist, "method 'onViewClicked'");
    viewregist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_protocol, "method 'onViewClicked'");
    viewprotocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_login_privacy, "method 'onViewClicked'");
    viewprivacy = view;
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
    LoginActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameEditText = null;
    target.pwdEditText = null;

    // Removing each listener drops the views' references back to the activity through the
    // anonymous listeners.
    viewbtn.setOnClickListener(null);
    viewbtn = null;
    viewwechat.setOnClickListener(null);
    viewwechat = null;
    viewregist.setOnClickListener(null);
    viewregist = null;
    viewprotocol.setOnClickListener(null);
    viewprotocol = null;
    viewprivacy.setOnClickListener(null);
    viewprivacy = null;
  }
}
