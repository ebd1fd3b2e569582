/*
 * Fills ShopHomeHeader's slider and category fields from its view tree and forwards taps on the
 * search view to the header's onClick; unbind reverses this.
 */
package org.ralvabex.fs.shopSystem.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.smarteist.autoimageslider.SliderView;

import org.ralvabex.fs.R;
import org.ralvabex.fs.columnView.CateView;

public class ShopHomeHeader_ViewBinding implements Unbinder {
  private ShopHomeHeader target;

  private View searchView;

  @UiThread
  public ShopHomeHeader_ViewBinding(ShopHomeHeader target) {
    // The header is its own root view, so it serves as both the target and the source.
    this(target, target);
  }

  @UiThread
  public ShopHomeHeader_ViewBinding(final ShopHomeHeader target, View source) {
    this.target = target;

    View view;
    // These required lookups throw if the id is missing or the view has the wrong type, so the
    // header layout must contain both views.
    target.sliderView = Utils.findRequiredViewAsType(source, R.id.fra_shop_home_header_slider, "field 'sliderView'", SliderView.class);
    target.homeCateView = Utils.findRequiredViewAsType(source, R.id.item_home_header_cate, "field 'homeCateView'", CateView.class);
    view = Utils.findRequiredView(source, R.id.act_shop_home_header_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeHeader target = this.target;
    // Calling unbind twice throws, and a subclass that overrides this method must call it, as
    // @CallSuper requires.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderView = null;
    target.homeCateView = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
