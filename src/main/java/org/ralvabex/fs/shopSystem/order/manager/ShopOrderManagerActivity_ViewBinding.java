/*
 * Connects ShopOrderManagerActivity to its layout views through Butter Knife. The constructor
 * looks up the tab bar and the pager inside the given root view, which defaults to the window's
 * decor view, and assigns them to the activity's fields. unbind clears them.
 */
package org.ralvabex.fs.shopSystem.order.manager;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class ShopOrderManagerActivity_ViewBinding implements Unbinder {
  private ShopOrderManagerActivity target;

  @UiThread
  public ShopOrderManagerActivity_ViewBinding(ShopOrderManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopOrderManagerActivity_ViewBinding(ShopOrderManagerActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from the layout or the view has a different
    // type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.act_shop_order_manager_tab, "field 'tabLayout'", TabLayout.class);
    target.cateViewPager = Utils.findRequiredViewAsType(source, R.id.act_shop_order_manager_vp, "field 'cateViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderManagerActivity target = this.target;
    // A second call to unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.cateViewPager = null;
  }
}
