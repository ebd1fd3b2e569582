/*
 * Binds AboutActivity's views: it looks up the version TextView and sets debounced click listeners
 * on the three action views, each forwarding to onViewClicked. The listener views are kept in
 * fields so that unbind can detach them. unbind clears the target first, so a second call throws
 * IllegalStateException.
 */
package org.ralvabex.fs.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View actAboutHelpCenterView;

  private View actAboutContactView;

  private View actAboutUpdateView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Binds against the window's decor view, so the content must already be set; AppBaseActivity
    // calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing from the layout, and the string names the
    // field or method in that error.
    target.actAboutVersion = Utils.findRequiredViewAsType(source, R.id.act_about_version, "field 'actAboutVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_about_help_center, "method 'onViewClicked'");
    actAboutHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_about_contact, "method 'onViewClicked'");
    actAboutContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_about_update, "method 'onViewClicked'");
    actAboutUpdateView = view;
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
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the views are released, so a repeated unbind fails the check
    // above.
    this.target = null;

    target.actAboutVersion = null;

    actAboutHelpCenterView.setOnClickListener(null);
    actAboutHelpCenterView = null;
    actAboutContactView.setOnClickListener(null);
    actAboutContactView = null;
    actAboutUpdateView.setOnClickListener(null);
    actAboutUpdateView = null;
  }
}
