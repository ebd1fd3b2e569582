/*
 * Builds the ShopAfterSaleHandlerCallback that the after-sale button rows use. Apply and detail
 * open an activity directly. Cancel and delivery first ask in a dialog and only then hand the
 * model to the view model. The anonymous callback captures the context and view model and uses
 * them on every press.
 */
package org.ralvabex.fs.shopSystem.aftersale.common.handler;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.ralvabex.fs.shopSystem.aftersale.apply.ShopAfterSaleApplyActivity;
import org.ralvabex.fs.shopSystem.aftersale.detail.ShopAfterSaleDetailActivity;
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderDeliveryModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderModel;

public class ShopAfterSaleHandlerCallbackBuilder {
    /**
     * The context must be able to host an AlertDialog, because cancel and delivery show a dialog.
     */
    public static ShopAfterSaleHandlerCallback build(final Context context, final ShopAfterSaleIViewModel viewModel) {
        return new ShopAfterSaleHandlerCallback() {
            @Override
            public void apply(@NonNull ShopAfterSaleModel model) {
                // The apply screen gets a new order model carrying the after-sale record's order
                // id, so a cancelled request can be applied again against the same order.
                ShopOrderModel orderModel = new ShopOrderModel();
                orderModel.setId(model.getOrderId());
                ShopAfterSaleApplyActivity.start(context, orderModel);
            }

            @Override
            public void delivery(@NonNull final ShopAfterSaleModel model) {
                // The return shipment's company and number go to viewModel.delivery in the model's
                // delivery, only after the positive button is pressed.
                final EditText company = new EditText(context);
                company.setHint("物流公司");
                final EditText sn = new EditText(context);
                sn.setHint("物流单号");
                LinearLayout form = new LinearLayout(context);
                form.setOrientation(LinearLayout.VERTICAL);
                form.addView(company);
                form.addView(sn);
                new AlertDialog.Builder(context)
                        .setTitle("填写物流信息")
                        .setView(form)
                        .setCancelable(true)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ShopOrderDeliveryModel delivery = new ShopOrderDeliveryModel();
                                delivery.setDeliveryCompany(company.getText().toString());
                                delivery.setDeliverySn(sn.getText().toString());
                                // The delivery info is written into the passed model itself before
                                // the view model call, so the object the button row holds now
                                // carries it too.
                                model.setDelivery(delivery);
                                viewModel.delivery(model);
                            }
                        })
                        .create()
                        .show();
            }

            @Override
            public void cancel(@NonNull final ShopAfterSaleModel model) {
                // The negative button has no listener and the dialog is cancelable, so closing it
                // either way leaves the record untouched. Only the positive button reaches
                // viewModel.cancel.
                new AlertDialog.Builder(context)
                        .setMessage("是否确定取消售后?")
                        .setCancelable(true)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                viewModel.cancel(model);
                            }
                        })
                        .create()
                        .show();
            }

            @Override
            public void detail(@NonNull ShopAfterSaleModel model) {
                // Detail passes the after-sale model itself, unlike apply, which passes only the
                // order id.
                ShopAfterSaleDetailActivity.start(context, model);
            }
        };
    }
}
