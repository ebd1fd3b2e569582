/*
 * Wires the shop home fragment's cart button to ShopHomeFragment.onClick, on top of the bindings
 * set up by its superclass, and undoes them on unbind.
 */
package org.ralvabex.fs.shopSystem.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.RecyclerViewFragment_ViewBinding;

public class ShopHomeFragment_ViewBinding extends RecyclerViewFragment_ViewBinding {
  private ShopHomeFragment target;

  private View cartView;

  @UiThread
  public ShopHomeFragment_ViewBinding(ShopHomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fra_shop_home_cart, "method 'onClick'");
    cartView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding a
    // click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws. The target reference is cleared first, then the listener, then the
    // superclass bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cartView.setOnClickListener(null);
    cartView = null;

    super.unbind();
  }
}
