/*
 * Turns an after-sale model's status into a row of clickable buttons inside a LinearLayout and
 * sends each press, with the same model, to a ShopAfterSaleHandlerCallback. Instances come from
 * the Lombok builder, given a model and a callback. refreshBtn maps the status to at most one
 * action button plus an optional detail button. It also remembers the status it last drew, so a
 * repeat call with the same known status does nothing.
 */
package org.ralvabex.fs.shopSystem.aftersale.common.handler;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleModel;
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleStatus;

import lombok.Builder;

@Builder(builderClassName = "ShopAfterSaleHandlerBuilderBuilder")
public class ShopAfterSaleHandlerBuilder {
    private ShopAfterSaleHandlerCallback callback;
    private ShopAfterSaleModel model;
    @Builder.Default
    private boolean hiddenDetail = false;
    /**
     * Status last drawn by refreshBtn; null before the first call or after a null status.
     */
    ShopAfterSaleStatus preStatus;

    /**
     * 创建button.
     *
     * @param context       Context
     * @param text          String
     * @param listener      OnClickListener
     * @param isCallDetails 是否详情
     * @return TextView
     */
    private TextView createBtn(Context context, String text, View.OnClickListener listener, boolean isCallDetails) {
        // All buttons share one background and one text color state list. The selected flag lets
        // that state list style the detail button apart from the action buttons, and the 20 pixel
        // start margin spaces the buttons apart.
        TextView view = new TextView(context);
        view.setBackgroundResource(R.drawable.order_handler_btn_bg);
        view.setTextColor(context.getResources().getColorStateList(R.color.order_handler_btn_text));
        view.setSelected(isCallDetails);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(20);
        view.setLayoutParams(layoutParams);
        view.setText(text);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * 根据售后状态build按键事件.
     */
    public void refreshBtn(LinearLayout container) {
        ShopAfterSaleStatus curStatus = model != null ? ShopAfterSaleStatus.valueOf(model.getStatus()) : null;
        // If a known status is unchanged, the existing buttons and their listeners are kept.
        if (curStatus != null && preStatus == curStatus) {
            return;
        }
        preStatus = curStatus;
        // Old buttons are cleared before the null check, so a missing model or status leaves the
        // row empty. No listener is ever made for a null model, which keeps the callback's
        // @NonNull contract.
        container.removeAllViews();
        if (curStatus == null) {
            return;
        }
        // Only WAITAPPLY, WAITSEND and CANCEL get an action button; any other status shows just
        // the detail button, unless that is hidden.
        switch (curStatus) {
            case WAITAPPLY:
                container.addView(createBtn(container.getContext(), "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.cancel(model);
                    }
                }, false));
                break;
            case WAITSEND:
                container.addView(createBtn(container.getContext(), "填写物流信息", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.delivery(model);
                    }
                }, false));
                break;
            case CANCEL:
                container.addView(createBtn(container.getContext(), "重新申请", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.apply(model);
                    }
                }, false));
                break;
            default:
                break;
        }
        if (!hiddenDetail) {
            container.addView(createBtn(container.getContext(), "    详情    ", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.detail(model);
                }
            }, true));
        }
    }
}
