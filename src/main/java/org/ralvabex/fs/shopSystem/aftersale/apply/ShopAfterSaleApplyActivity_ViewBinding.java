/*
 * Connects the submit button of ShopAfterSaleApplyActivity to its onClick method using
 * ButterKnife. Binding runs in the constructor and unbind() reverses it. Everything else is
 * handled by the RecyclerViewActivity_ViewBinding superclass.
 */
package org.ralvabex.fs.shopSystem.aftersale.apply;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.RecyclerViewActivity_ViewBinding;

public class ShopAfterSaleApplyActivity_ViewBinding extends RecyclerViewActivity_ViewBinding {
  private ShopAfterSaleApplyActivity target;

  private View submitView;

  @UiThread
  public ShopAfterSaleApplyActivity_ViewBinding(ShopAfterSaleApplyActivity target) {
    // With no root view given, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAfterSaleApplyActivity_ViewBinding(final ShopAfterSaleApplyActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with an exception naming the 'onClick' method if the layout has no view with the
    // submit id.
    view = Utils.findRequiredView(source, R.id.act_shop_aftersale_apply_submit, "method 'onClick'");
    submitView = view;
    // The debouncing listener drops taps that follow each other too quickly, so a double tap does
    // not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind is an error, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
