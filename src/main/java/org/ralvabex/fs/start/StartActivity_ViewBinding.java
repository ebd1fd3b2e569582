/*
 * Butter Knife binding that finds the act_start_pb ProgressBar in the activity's decor view,
 * stores it in StartActivity.actStartPb, and clears that field again on unbind.
 */
package org.ralvabex.fs.start;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.actStartPb = Utils.findRequiredViewAsType(source, R.id.act_start_pb, "field 'actStartPb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actStartPb = null;
  }
}
