/*
 * Connects HomeHeader's three view fields to their views by id and clears them again. The
 * constructor finds each required view under source and checks its type. unbind nulls the fields
 * and the target, so a second call fails.
 */
package org.ralvabex.fs.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.smarteist.autoimageslider.SliderView;

import org.ralvabex.fs.R;
import org.ralvabex.fs.article.ArticleListHeaderView;
import org.ralvabex.fs.columnView.CateView;

public class HomeHeader_ViewBinding implements Unbinder {
  private HomeHeader target;

  @UiThread
  public HomeHeader_ViewBinding(HomeHeader target) {
    // The header is its own source, so ids are searched among its children.
    this(target, target);
  }

  @UiThread
  public HomeHeader_ViewBinding(HomeHeader target, View source) {
    this.target = target;

    target.sliderView = Utils.findRequiredViewAsType(source, R.id.fra_home_header_slider, "field 'sliderView'", SliderView.class);
    target.homeCateView = Utils.findRequiredViewAsType(source, R.id.item_home_header_cate, "field 'homeCateView'", CateView.class);
    target.listHeaderView = Utils.findRequiredViewAsType(source, R.id.item_home_shop_more, "field 'listHeaderView'", ArticleListHeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHeader target = this.target;
    // A second unbind throws IllegalStateException because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderView = null;
    target.homeCateView = null;
    target.listHeaderView = null;
  }
}
