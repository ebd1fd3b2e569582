/*
 * Fills the activity's state layout and RecyclerView fields by view id and clears them again on
 * unbind.
 */
package org.ralvabex.fs.plate_data.type;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.widget.MyStatefulLayout;

public class PlateDataTypeActivity_ViewBinding implements Unbinder {
  private PlateDataTypeActivity target;

  @UiThread
  public PlateDataTypeActivity_ViewBinding(PlateDataTypeActivity target) {
    // Without a source view, ids are looked up in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlateDataTypeActivity_ViewBinding(PlateDataTypeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name is used in
    // that message.
    target.actPlateDataTypeState = Utils.findRequiredViewAsType(source, R.id.act_plate_data_type_state, "field 'actPlateDataTypeState'", MyStatefulLayout.class);
    target.actPlateDataTypeRv = Utils.findRequiredViewAsType(source, R.id.act_plate_data_type_rv, "field 'actPlateDataTypeRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlateDataTypeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actPlateDataTypeState = null;
    target.actPlateDataTypeRv = null;
  }
}
