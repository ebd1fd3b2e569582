/*
 * Butter Knife binding for ShopCoinHomeActivity. The constructor finds the title and total
 * TextViews and the record view by id, assigns them to the activity's fields and routes debounced
 * clicks to onClick. unbind clears these references and removes the listener.
 */
package org.ralvabex.fs.shopSystem.coin.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class ShopCoinHomeActivity_ViewBinding implements Unbinder {
  private ShopCoinHomeActivity target;

  private View recordView;

  @UiThread
  public ShopCoinHomeActivity_ViewBinding(ShopCoinHomeActivity target) {
    // Uses the window's decor view as the root to search, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCoinHomeActivity_ViewBinding(final ShopCoinHomeActivity target, View source) {
    this.target = target;

    View view;
    // The "required" lookups throw if the id is absent from the layout or has the wrong type,
    // instead of leaving the field null.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.act_money_home_title, "field 'titleTextView'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.act_money_home_total, "field 'total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_money_home_record, "method 'onClick'");
    recordView = view;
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
    ShopCoinHomeActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of clearing
    // references twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.total = null;

    recordView.setOnClickListener(null);
    recordView = null;
  }
}
