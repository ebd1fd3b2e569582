/*
 * A header view that inflates its layout and binds one status text. It shows the after-sale status
 * name for a model, or a fixed placeholder text when the model is null.
 */
package org.ralvabex.fs.shopSystem.aftersale.detail;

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
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleModel;
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleStatus;

public class ShopAfterSaleDetailHeaderView extends LinearLayout {

    @BindView(R.id.act_shop_order_detail_header_status)
    TextView statusText;

    public ShopAfterSaleDetailHeaderView(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ShopAfterSaleDetailHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        View.inflate(context, R.layout.act_shop_order_detail_header, this);
        ButterKnife.bind(this);
    }

    public void setup(ShopAfterSaleModel model) {
        if (null != model) {
            // The activity calls setup on every state emission, so this text always follows the
            // latest model. ShopAfterSaleStatus.getName turns the raw status code into the label.
            statusText.setText(ShopAfterSaleStatus.getName(model.getStatus()));
        } else {
            statusText.setText("暂无信息");
        }
    }

}
