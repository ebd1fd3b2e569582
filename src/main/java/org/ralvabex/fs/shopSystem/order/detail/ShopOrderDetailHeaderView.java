/*
 * Header of the order detail page that shows the order status name in one TextView. It inflates
 * its layout into itself, binds statusText on construction, and setup writes the name for a given
 * model.
 */
package org.ralvabex.fs.shopSystem.order.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderStatus;

public class ShopOrderDetailHeaderView extends LinearLayout {


    @BindView(R.id.act_shop_order_detail_header_status)
    TextView statusText;

    public ShopOrderDetailHeaderView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ShopOrderDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        View.inflate(context, R.layout.act_shop_order_detail_header, this);
        ButterKnife.bind(this);
    }

    public void setup(ShopOrderModel model) {

        // A null model leaves the previous text in place.
        if (model == null) {
            return;
        }
        // The raw status is passed straight to ShopOrderStatus.getName, whereas the footer first
        // converts it with valueOf.
        statusText.setText(ShopOrderStatus.getName(model.getStatus()));
    }
}
