/*
 * Footer of the order detail page that lists order number, status, business id and the create, pay
 * and delivery times in UserInfoItem rows. It inflates its layout into itself and binds the rows
 * when constructed, and setup then fills every row, using "-" where a value is missing.
 */
package org.ralvabex.fs.shopSystem.order.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.ralvabex.fs.R;
import org.ralvabex.fs.information.UserInfoItem;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderStatus;

public class ShopOrderDetailFooterView extends LinearLayout {

    @BindView(R.id.act_shop_order_detail_footer_no)
    UserInfoItem noInfoItem;
    @BindView(R.id.act_shop_order_detail_footer_status)
    UserInfoItem statusInfoItem;
    @BindView(R.id.act_shop_order_detail_footer_businessid)
    UserInfoItem businessIdInfoItem;
    @BindView(R.id.act_shop_order_detail_footer_createtime)
    UserInfoItem createTimeInfoItem;
    @BindView(R.id.act_shop_order_detail_footer_paytime)
    UserInfoItem payTimeInfoItem;
    @BindView(R.id.act_shop_order_detail_footer_deliverytime)
    UserInfoItem deliveryTimeInfoItem;

    public ShopOrderDetailFooterView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ShopOrderDetailFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Both constructors call this. Inflating with this as root attaches the layout's views to the
     * footer, which the bind step needs in order to find them, so the fields are set once
     * construction ends.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        View.inflate(context, R.layout.act_shop_order_detail_footer, this);
        ButterKnife.bind(this);
    }

    /**
     * A null model leaves every row as it was.
     */
    void setup(ShopOrderModel model) {
        if (model == null) {
            return;
        }

        if (model.getId() != null) {
            noInfoItem.setValue(model.getId());
        } else {
            noInfoItem.setValue("-");
        }
        // The raw status is converted to ShopOrderStatus first; a null result shows "-".
        ShopOrderStatus status = ShopOrderStatus.valueOf(model.getStatus());
        if (status!= null) {
            statusInfoItem.setValue(ShopOrderStatus.getName(status));
        } else {
            statusInfoItem.setValue("-");
        }
        if (model.getCreateTime() != null) {
            createTimeInfoItem.setValue(model.getCreateTime());
        } else {
            createTimeInfoItem.setValue("-");
        }
        if (model.getBusinessId() != null) {
            businessIdInfoItem.setValue(model.getBusinessId());
        } else {
            businessIdInfoItem.setValue("-");
        }
        // The delivery time needs both the delivery object and its time; if either is null, "-" is
        // shown.
        if (model.getDelivery() != null && model.getDelivery().getDeliveryTime() != null) {
            deliveryTimeInfoItem.setValue(model.getDelivery().getDeliveryTime());
        } else {
            deliveryTimeInfoItem.setValue("-");
        }
        if (model.getPaymentTime() != null) {
            payTimeInfoItem.setValue(model.getPaymentTime());
        } else {
            payTimeInfoItem.setValue("-");
        }
    }
}
