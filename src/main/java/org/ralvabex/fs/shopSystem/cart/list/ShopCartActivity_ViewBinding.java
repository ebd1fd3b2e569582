/*
 * Finds the cart activity's total price and submit views in the layout and sends submit clicks to
 * its onClick method. unbind clears these references and the click listener, then calls the parent
 * binding's unbind.
 */
package org.ralvabex.fs.shopSystem.cart.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.RecyclerViewActivity_ViewBinding;

public class ShopCartActivity_ViewBinding extends RecyclerViewActivity_ViewBinding {
    private ShopCartActivity target;

    private View submitView;

    /**
     * Uses the window's decor view as the root for all view lookups.
     */
    @UiThread
    public ShopCartActivity_ViewBinding(ShopCartActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.totalPriceTextView = Utils.findRequiredViewAsType(source, R.id.act_shop_cart_total_price, "field 'totalPriceTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_shop_cart_submit, "field 'submitView' and method 'onClick'");
        target.submitView = Utils.castView(view, R.id.act_shop_cart_submit, "field 'submitView'", TextView.class);
        submitView = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession before
        // it calls target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopCartActivity target = this.target;
        // A second call to unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.totalPriceTextView = null;
        target.submitView = null;

        // Removing the listener stops the submit view from holding the anonymous listener, which
        // captured the activity.
        submitView.setOnClickListener(null);
        submitView = null;

        super.unbind();
    }
}
