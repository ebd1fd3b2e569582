/*
 * Wires a ShopAreaSelectorView to its layout. It assigns the three view fields and routes the
 * cancel, ok and back clicks to the view's onClick through ButterKnife's debouncing listener. The
 * clickable views are kept so unbind can detach their listeners and clear every field.
 */
package org.ralvabex.fs.shopSystem.address.area;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class ShopAreaSelectorView_ViewBinding implements Unbinder {
  private ShopAreaSelectorView target;

  private View cancelView;
  private View okView;
  private View backView;

  @UiThread
  public ShopAreaSelectorView_ViewBinding(ShopAreaSelectorView target) {
    // Uses the view itself as the root that views are looked up in.
    this(target, target);
  }

  @UiThread
  public ShopAreaSelectorView_ViewBinding(final ShopAreaSelectorView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type. The quoted text names the field
    // in that error.
    target.currentView = Utils.findRequiredViewAsType(source, R.id.act_shop_area_selector_current, "field 'currentView'", LinearLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.act_shop_area_selector_list, "field 'listView'", ListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.act_shop_area_selector_empty_view, "field 'emptyView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.act_shop_area_selector_cancel, "method 'onClick'");
    cancelView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so one tap cannot run an action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_shop_area_selector_ok, "method 'onClick'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_shop_area_selector_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAreaSelectorView target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentView = null;
    target.listView = null;
    target.emptyView = null;

    // Removing the listeners releases the references the anonymous listeners hold to the target
    // view.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
