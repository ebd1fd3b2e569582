/*
 * Inflates a six-row info panel for one after-sale record and fills each row from the model in
 * setup. Any value that is missing is shown as "-".
 */
package org.ralvabex.fs.shopSystem.aftersale.detail;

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
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderStatus;

public class ShopAfterSaleDetailFooterView extends LinearLayout {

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

    public ShopAfterSaleDetailFooterView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ShopAfterSaleDetailFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Both constructors route here. Inflating with this as root attaches the layout's rows as
     * children, and binding must follow the inflate so that the ids can be found.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        View.inflate(context, R.layout.act_shop_order_detail_footer, this);
        ButterKnife.bind(this);
    }

    /**
     * A null model leaves every row as it was. Otherwise all six rows are overwritten, so a later
     * call fully replaces the earlier values. Example: a model with an id but no delivery object
     * shows its id, and "-" for delivery time.
     */
    void setup(ShopAfterSaleModel model) {
        if (null != model) {
            if (null != model.getId()) {
                noInfoItem.setValue(model.getId());
            } else {
                noInfoItem.setValue("-");
            }
            // A code that ShopOrderStatus.valueOf maps to null is shown as "-".
            ShopOrderStatus status = ShopOrderStatus.valueOf(model.getStatus());
            if(null!=status) {
                statusInfoItem.setValue(ShopOrderStatus.getName(status));
            }else{
                statusInfoItem.setValue("-");
            }
            if (null != model.getCreateTime()) {
                createTimeInfoItem.setValue(model.getCreateTime());
            } else {
                createTimeInfoItem.setValue("-");
            }
            if (null != model.getBusinessId()) {
                businessIdInfoItem.setValue(model.getBusinessId());
            } else {
                businessIdInfoItem.setValue("-");
            }
            // Delivery time needs both the delivery object and its time; checking only the time
            // would throw when getDelivery() returns null.
            if (null != model.getDelivery() && null != model.getDelivery().getDeliveryTime()) {
                deliveryTimeInfoItem.setValue(model.getDelivery().getDeliveryTime());
            } else {
                deliveryTimeInfoItem.setValue("-");
            }
            if (null != model.getPaymentTime()) {
                payTimeInfoItem.setValue(model.getPaymentTime());
            } else {
                payTimeInfoItem.setValue("-");
            }
        }
    }
}
