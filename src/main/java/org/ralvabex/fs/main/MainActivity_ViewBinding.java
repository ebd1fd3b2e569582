/*
 * Binds MainActivity's tab layout and pager fields by view id and clears them on unbind. The
 * one-argument constructor looks the views up in the window's decor view.
 */
package org.ralvabex.fs.main;

import android.support.design.widget.TabLayout;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or the view has another type.
    target.actMainTl = Utils.findRequiredViewAsType(source, R.id.act_main_tl, "field 'actMainTl'", TabLayout.class);
    target.actMainVp = Utils.findRequiredViewAsType(source, R.id.act_main_vp, "field 'actMainVp'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of passing silently, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actMainTl = null;
    target.actMainVp = null;
  }
}
