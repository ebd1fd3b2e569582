/*
 * Binds ShopOrderConfirmActivity's total-price and submit views from its view tree and routes
 * submit clicks to its onClick, on top of the base RecyclerViewActivity bindings. unbind reverses
 * this and may be called only once.
 */
package org.ralvabex.fs.shopSystem.order.confirm;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.RecyclerViewActivity_ViewBinding;

public class ShopOrderConfirmActivity_ViewBinding extends RecyclerViewActivity_ViewBinding {

    private ShopOrderConfirmActivity target;

    private View submitView;

    @UiThread
    public ShopOrderConfirmActivity_ViewBinding(ShopOrderConfirmActivity target) {
        // Uses the window's decor view as the root in which the bound ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopOrderConfirmActivity_ViewBinding(final ShopOrderConfirmActivity target, View source) {
        super(target, source);
        this.target = target;
        target.totalPriceTextView = Utils.findRequiredViewAsType(source, R.id.act_shop_order_confirm_total_price, "field 'totalPriceTextView'", TextView.class);
        View view;
        // Throws if the id is absent; the quoted text names the field and method only for that
        // error message.
        view = Utils.findRequiredView(source, R.id.act_shop_order_confirm_submit, "field 'submitView' and method 'onClick'");
        target.submitView = Utils.castView(view, R.id.act_shop_order_confirm_submit, "field 'submitView'", TextView.class);
        submitView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on submit
        // reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopOrderConfirmActivity target = this.target;
        // target is cleared right after this check, so a second unbind throws instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.totalPriceTextView = null;
        target.submitView = null;

        // submitView is held only so its listener can be removed here.
        submitView.setOnClickListener(null);
        submitView = null;

        // The base bindings are released last, after this class's own fields.
        super.unbind();
    }
}
