/*
 * Fills a LinearLayout with the action buttons that fit an order's current status, and sends each
 * click to the callback with the order. refreshBtn maps the status to a set of buttons and builds
 * each one with createBtn. For orders waiting to ship or to be received, it first adds the
 * after-sale buttons from addAftersale. preStatus remembers the last status drawn, so a repeated
 * refresh leaves the existing buttons alone. callback and model must be set through the builder:
 * model is read on every refresh and callback on every click.
 */
package org.ralvabex.fs.shopSystem.order.common;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import lombok.Builder;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.order.list.delegate.ShopOrderHandlerCallback;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderStatus;

@Builder
public class ShopOrderHandlerBuilder {
    private ShopOrderHandlerCallback callback;
    private ShopOrderModel model;
    private ShopOrderStatus preStatus;

    /**
     * main becomes the view's selected state, which the background drawable and the text color
     * state list can use to mark the primary action. The start margin of 20 is in pixels, since
     * LayoutParams takes raw pixel values.
     */
    private TextView createBtn(Context context, String text, View.OnClickListener listener, boolean main){
        TextView btn=new TextView(context);
        btn.setBackgroundResource(R.drawable.order_handler_btn_bg);
        btn.setTextColor(context.getResources().getColorStateList(R.color.order_handler_btn_text));
        btn.setSelected(main);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMarginStart(20);

        btn.setLayoutParams(params);
        btn.setText(text);
        btn.setOnClickListener(listener);
        return btn;
    }

    //售后
    private void addAftersale(LinearLayout container){
        // The two checks are independent, so an order can get both buttons, with the apply button
        // first.
        if(model.validIsCanAfterSale()){
            TextView btn=createBtn(container.getContext(),"发起售后",new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    callback.applyAfterSale(model);
                }
            },false);
            container.addView(btn);
        }
        if(model.validIsAfterSale()){
            TextView btn=createBtn(container.getContext(),"查看售后",new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    callback.afterSale(model);
                }
            },false);
            container.addView(btn);
        }

    }

    public void refreshBtn(LinearLayout container){
        ShopOrderStatus status = ShopOrderStatus.valueOf(model.getStatus());
        // Rebuilds only when the status changes. An unchanged known status leaves the container's
        // current buttons in place.
        if (status != null && preStatus == status) return;
        preStatus = status;

        container.removeAllViews();

        // A null status has still cleared the container above, so it ends up empty; a status with
        // no case below also leaves it empty.
        if(status==null)return;
        switch (status){
            // Here the pay button is the only one drawn selected, and it comes before the cancel
            // button.
            case WAITPAY:
                //待支付
                //立即支付（main）/取消
                TextView pay=createBtn(container.getContext(),"立即支付", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        callback.pay(model);
                    }
                },true);
                container.addView(pay);
                TextView cancel=createBtn(container.getContext(),"取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        callback.cancel(model);
                    }
                },false);
                container.addView(cancel);
                break;
            case WAITSEND:
                //待发货
                //（售后）/提醒发货
                addAftersale(container);
                TextView remind=createBtn(container.getContext(),"提醒发货", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        callback.remind(model);
                    }
                },false);
                container.addView(remind);
                break;
            case WAITRECEIVE:
                //待收货
                //（售后）/(查看物流，确认收货)
                addAftersale(container);
                TextView ship=createBtn(container.getContext(),"查看物流", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        callback.ship(model);
                    }
                },false);
                container.addView(ship);
                TextView receive=createBtn(container.getContext(),"确认收货", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        callback.receive(model);
                    }
                },false);
                container.addView(receive);

                break;
            // The comment button is drawn selected, like the pay button.
            case WAITCOMMENT:
                //待评价
                //去评价
                TextView comment=createBtn(container.getContext(),"去评价", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        callback.comment(model);
                    }
                },true);
                container.addView(comment);
                break;
            // Both statuses share the single delete button.
            case COMPLETE:
            case CANCEL:
                //完成/取消
                //删除

                TextView delete=createBtn(container.getContext(),"删除订单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.delete(model);
                    }
                },false);
                container.addView(delete);
                break;

        }
    }
}
