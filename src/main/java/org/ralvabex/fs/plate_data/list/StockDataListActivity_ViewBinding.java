/*
 * Binds the activity's three view fields to views found by id under a root, which by default is
 * the window's decor view, and clears them on unbind.
 */
package org.ralvabex.fs.plate_data.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evrencoskun.tableview.TableView;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.widget.CustomSwipeToRefresh;

public class StockDataListActivity_ViewBinding implements Unbinder {
  private StockDataListActivity target;

  @UiThread
  public StockDataListActivity_ViewBinding(StockDataListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StockDataListActivity_ViewBinding(StockDataListActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent, naming the field in the error; the typed lookups also
    // cast to the given class.
    target.loadMoreLayout = Utils.findRequiredView(source, R.id.act_stock_list_footer, "field 'loadMoreLayout'");
    target.actStockListSwipe = Utils.findRequiredViewAsType(source, R.id.act_stock_list_swipe, "field 'actStockListSwipe'", CustomSwipeToRefresh.class);
    target.actStockListTv = Utils.findRequiredViewAsType(source, R.id.act_stock_list_tv, "field 'actStockListTv'", TableView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockDataListActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadMoreLayout = null;
    target.actStockListSwipe = null;
    target.actStockListTv = null;
  }
}
