/*
 * Binds a UserHeaderItem's title, value and icon views by id onto its fields, and sets those
 * fields back to null on unbind.
 */
package org.ralvabex.fs.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class UserHeaderItem_ViewBinding implements Unbinder {
  private UserHeaderItem target;

  @UiThread
  public UserHeaderItem_ViewBinding(UserHeaderItem target) {
    // The item is itself a view, so it serves both as the object whose fields are set and as the
    // root searched for the ids.
    this(target, target);
  }

  @UiThread
  public UserHeaderItem_ViewBinding(UserHeaderItem target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails here instead of leaving a
    // null field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.item_header_me_title, "field 'titleView'", TextView.class);
    target.valueView = Utils.findRequiredViewAsType(source, R.id.item_header_me_value, "field 'valueView'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.item_header_me_icon, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHeaderItem target = this.target;
    // A second unbind throws, because the first call nulls target and this check sees it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.valueView = null;
    target.icon = null;
  }
}
