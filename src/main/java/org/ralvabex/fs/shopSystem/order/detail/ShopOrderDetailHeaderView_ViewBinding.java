/*
 * Binds the header view's status text to its TextView in a given view hierarchy and clears that
 * reference again on unbind. The two-argument constructor does the lookup, and unbind may run only
 * once per binding, since a second call throws.
 */
package org.ralvabex.fs.shopSystem.order.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class ShopOrderDetailHeaderView_ViewBinding implements Unbinder {
    private ShopOrderDetailHeaderView target;

    @UiThread
    public ShopOrderDetailHeaderView_ViewBinding(ShopOrderDetailHeaderView target) {
        // The header view itself is the search root for its own child view.
        this(target, target);
    }

    @UiThread
    public ShopOrderDetailHeaderView_ViewBinding(ShopOrderDetailHeaderView target, View source) {
        this.target = target;
        target.statusText = Utils.findRequiredViewAsType(source, R.id.act_shop_order_detail_header_status, "field 'statusText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopOrderDetailHeaderView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusText = null;
    }
}
