/*
 * Wires MeFragment's views for ButterKnife. It looks up each id under the given root, stores the
 * views the fragment keeps as fields, and gives thirteen views a debounced click listener that
 * forwards to onViewClicked. Each clickable view is also kept in a private field so unbind can
 * detach its listener later. unbind nulls the fragment's fields, removes every listener and drops
 * the held views, after which the fragment's bound fields are null.
 */
package org.ralvabex.fs.me;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.widget.AppImageView;
import org.ralvabex.fs.common.widget.CommonItem;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private MeFragment target;

  /**
   * Kept only so unbind can remove each click listener; the fragment never sees these.
   */
  private View coinItemView;
  private View fansItemView;
  private View dingItemView;
  private View promoteItemView;
  private View informationLoginClickView;
  private View informationClickView;
  private View shopAfterSaleView;
  private View shopOrderView;
  private View shopAddressView;
  private View footerView;
  private View shopMoneyView;
  private View helpCenterView;
  private View aboutView;

  /**
   * Marked for the UI thread, because it reads views and sets listeners directly.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Avatar and name are plain fields with no click handling.
    target.fraMeAvatar = Utils.findRequiredViewAsType(source, R.id.fra_me_avatar, "field 'fraMeAvatar'", AppImageView.class);
    target.fraMeName = Utils.findRequiredViewAsType(source, R.id.fra_me_name, "field 'fraMeName'", TextView.class);
    View view;
    // Lookup and type check are split so the same view can be both the field and the click target.
    // A wrong view type throws, naming the field.
    view = Utils.findRequiredView(source, R.id.fra_me_item_coin, "field 'coinUserHeaderItem' and method 'onViewClicked'");
    target.coinUserHeaderItem = Utils.castView(view, R.id.fra_me_item_coin, "field 'coinUserHeaderItem'", UserHeaderItem.class);
    coinItemView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap opens a screen once. It passes the clicked view on so onViewClicked can switch on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fra_me_item_fans, "field 'fanUserHeaderItem' and method 'onViewClicked'");
    target.fanUserHeaderItem = Utils.castView(view, R.id.fra_me_item_fans, "field 'fanUserHeaderItem'", UserHeaderItem.class);
    fansItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fra_me_item_ding, "field 'dingUserHeaderItem' and method 'onViewClicked'");
    target.dingUserHeaderItem = Utils.castView(view, R.id.fra_me_item_ding, "field 'dingUserHeaderItem'", UserHeaderItem.class);
    dingItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fra_me_promote, "field 'promoteItem' and method 'onViewClicked'");
    target.promoteItem = Utils.castView(view, R.id.fra_me_promote, "field 'promoteItem'", CommonItem.class);
    promoteItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fra_me_information_login, "field 'informationLoginView' and method 'onViewClicked'");
    target.informationLoginView = Utils.castView(view, R.id.fra_me_information_login, "field 'informationLoginView'", RelativeLayout.class);
    informationLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // informationView and informationLoginView are the two header blocks that initUserInfo
    // toggles; each is also a click target.
    view = Utils.findRequiredView(source, R.id.fra_me_information, "field 'informationView' and method 'onViewClicked'");
    target.informationView = Utils.castView(view, R.id.fra_me_information, "field 'informationView'", RelativeLayout.class);
    informationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views are click targets only; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.fra_me_shop_aftersale, "method 'onViewClicked'");
    shopAfterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fra_me_shop_order, "method 'onViewClicked'");
    shopOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fra_me_shop_address, "method 'onViewClicked'");
    shopAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fra_me_footer, "method 'onViewClicked'");
    footerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fra_me_shop_money, "method 'onViewClicked'");
    shopMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_about_help_center, "method 'onViewClicked'");
    helpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fra_me_about, "method 'onViewClicked'");
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it holds no references into the old view hierarchy.
    target.fraMeAvatar = null;
    target.fraMeName = null;
    target.coinUserHeaderItem = null;
    target.fanUserHeaderItem = null;
    target.dingUserHeaderItem = null;
    target.promoteItem = null;
    target.informationLoginView = null;
    target.informationView = null;

    // Each listener is removed before its view is dropped, which cuts the path from the view back
    // to the fragment through the anonymous listener.
    coinItemView.setOnClickListener(null);
    coinItemView = null;
    fansItemView.setOnClickListener(null);
    fansItemView = null;
    dingItemView.setOnClickListener(null);
    dingItemView = null;
    promoteItemView.setOnClickListener(null);
    promoteItemView = null;
    informationLoginClickView.setOnClickListener(null);
    informationLoginClickView = null;
    informationClickView.setOnClickListener(null);
    informationClickView = null;
    shopAfterSaleView.setOnClickListener(null);
    shopAfterSaleView = null;
    shopOrderView.setOnClickListener(null);
    shopOrderView = null;
    shopAddressView.setOnClickListener(null);
    shopAddressView = null;
    footerView.setOnClickListener(null);
    footerView = null;
    shopMoneyView.setOnClickListener(null);
    shopMoneyView = null;
    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
  }
}
