/*
 * Builds the ShopOrderHandlerCallback that order rows use, bound to a Context and a view model.
 * The Context is used for dialogs and activity launches, and the view model's LoadingStateManager
 * masks the list while a request runs. pay, comment, detail, applyAfterSale and afterSale only
 * open activities, and ship only shows a message. receive, cancel, delete and remind first ask for
 * confirmation and then call ShopOrderService. A successful request posts EventBus notifications
 * so that subscribed order list and order detail screens refresh.
 */
package org.ralvabex.fs.shopSystem.order.list.delegate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.widget.Toast;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.login.LoginCtoModel;
import org.ralvabex.fs.shopSystem.aftersale.apply.ShopAfterSaleApplyActivity;
import org.ralvabex.fs.shopSystem.aftersale.detail.ShopAfterSaleDetailActivity;
import org.ralvabex.fs.shopSystem.aftersale.list.LoadingStateManager;
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleModel;
import org.ralvabex.fs.shopSystem.common.EventBusNotify;
import org.ralvabex.fs.shopSystem.common.EventBusNotifyTypeEnum;
import org.ralvabex.fs.shopSystem.order.comment.ShopOrderCommentActivity;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderIViewModel;
import org.ralvabex.fs.shopSystem.order.detail.ShopOrderDetailActivity;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderModel;
import org.ralvabex.fs.shopSystem.order.service.ShopOrderService;
import org.ralvabex.fs.shopSystem.pay.list.ShopPayListActivity;
import org.greenrobot.eventbus.EventBus;

/**
 * Holds no state and is used only through the static build method.
 */
public class ShopOrderHandlerCallbackBuilder {

    /**
     * 构造实例
     */
    public static ShopOrderHandlerCallback build(Context context, ShopOrderIViewModel viewModel) {
        // Each call returns a new anonymous instance that captures context and viewModel.
        // AlertDialog needs a window, so context is expected to be an Activity rather than the
        // application context.
        return new ShopOrderHandlerCallback() {
            @Override
            public void pay(@NonNull ShopOrderModel model) {
                // Only the order id is passed on to the payment screen.
                ShopPayListActivity.start(context, model.getId());
            }

            @Override
            public void receive(@NonNull ShopOrderModel model) {

                // A cancelable dialog whose negative button has a null listener, so back, tapping
                // outside or "取消" all close it without sending anything.
                new AlertDialog.Builder(context)
                        .setMessage("是否确认收货?")
                        .setCancelable(true)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                // Unlike cancel, delete and remind, receive does not go through
                                // the LoadingStateManager, so the list is not masked while this
                                // request runs. The response is parsed as LoginCtoModel but its
                                // contents are not read.
                                ShopOrderService.receive(model, new DefaultCallback<LoginCtoModel>(LoginCtoModel.class) {

                                    @Override
                                    public void onRequestSuccess(LoginCtoModel response) {
                                        super.onRequestSuccess(response);
                                        Toast.makeText(ContextUtils.getContext(), "确认收货成功", Toast.LENGTH_SHORT).show();
                                        //刷新列表 \ 发射事件
                                        EventBusNotify notify = new EventBusNotify(EventBusNotifyTypeEnum.OrderList, null);
                                        // This OrderList event carries a null payload. onRefresh
                                        // then posts OrderList again with the model, plus
                                        // OrderDetail, so list subscribers get two OrderList
                                        // events for each successful receive.
                                        EventBus.getDefault().post(notify);
                                        //刷新状态
                                        onRefresh(model);
                                    }

                                    @Override
                                    public void onRequestFail(String message) {
                                        super.onRequestFail(message);
                                        // On failure the server message is shown as a toast and no
                                        // refresh event is posted, so screens keep showing the old
                                        // state.
                                        Toast.makeText(ContextUtils.getContext(), message, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onFinish() {
                                        // Nothing is added beyond the default callback's finish
                                        // handling.
                                        super.onFinish();
                                    }

                                });
                            }
                        })
                        .create()
                        .show();
            }

            @Override
            public void comment(@NonNull ShopOrderModel model) {
                ShopOrderCommentActivity.start(context, model);
            }

            @Override
            public void ship(@NonNull ShopOrderModel model) {

                // msg starts empty and the company and number parts are appended to it. For
                // company "X" and number "7" the result is "物流公司:X单号:7", with no separator between
                // the parts.
                String msg = "";

                if (null != model.getDelivery()) {
                    if (null != model.getDelivery().getDeliveryCompany()) {
                        msg += "物流公司:" + model.getDelivery().getDeliveryCompany();
                    } else {
                        msg += "物流公司:-";
                    }
                    if (null != model.getDelivery().getDeliverySn()) {
                        msg += "单号:" + model.getDelivery().getDeliverySn();
                    } else {
                        msg += "单号:-";
                    }
                } else {
                    // Plain assignment here: with no delivery object there are no parts, and the
                    // message becomes a single notice.
                    msg = "暂未获取到物流信息，请联系客服";
                }

                // Not cancelable, so only the positive button closes the dialog. This action only
                // informs and sends no request.
                new AlertDialog.Builder(context)
                        .setTitle(R.string.warm_tip)
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }

            @Override
            public void cancel(@NonNull ShopOrderModel model) {

                new AlertDialog.Builder(context)
                        .setMessage("是否确定取消订单?")
                        .setCancelable(true)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                //首先，掩盖列表
                                viewModel.getLoadingStateManager().start(new LoadingStateManager.LoadingStateManagerCallback() {
                                    // The cancel request is sent only once the loading manager
                                    // calls ok(). The mask is lifted before the refresh events, so
                                    // the list can start its reload, and again in onFinish.
                                    @Override
                                    public void ok() {
                                        ShopOrderService.cancel(model, new DefaultCallback<LoginCtoModel>(LoginCtoModel.class) {

                                            @Override
                                            public void onRequestSuccess(LoginCtoModel response) {
                                                super.onRequestSuccess(response);
                                                Toast.makeText(ContextUtils.getContext(), "取消订单成功", Toast.LENGTH_SHORT).show();
                                                viewModel.getLoadingStateManager().finish();
                                                //刷新状态
                                                onRefresh(model);
                                            }

                                            @Override
                                            public void onRequestFail(String message) {
                                                super.onRequestFail(message);
                                                // On failure no refresh events are posted and the
                                                // row keeps its old state. The mask is lifted only
                                                // by onFinish.
                                                Toast.makeText(ContextUtils.getContext(), message, Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onFinish() {
                                                super.onFinish();
                                                //展现列表
                                                viewModel.getLoadingStateManager().finish();
                                            }
                                        });
                                    }
                                });
                            }
                        })
                        .create()
                        .show();

            }

            @Override
            public void delete(@NonNull ShopOrderModel model) {
                // Follows the same flow as cancel: confirm, mask the list with start, and send the
                // request inside ok().
                new AlertDialog.Builder(context)
                        .setMessage("是否确定删除订单?")
                        .setCancelable(true)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                //首先，掩盖列表
                                viewModel.getLoadingStateManager().start(new LoadingStateManager.LoadingStateManagerCallback() {
                                    @Override
                                    public void ok() {
                                        // The delete request goes out only if the loading manager
                                        // calls ok(). If it never does, nothing is sent and the
                                        // list stays masked.
                                        ShopOrderService.delete(model, new DefaultCallback<LoginCtoModel>(LoginCtoModel.class) {

                                            @Override
                                            public void onRequestSuccess(LoginCtoModel response) {
                                                super.onRequestSuccess(response);
                                                Toast.makeText(ContextUtils.getContext(), "删除订单成功", Toast.LENGTH_SHORT).show();
                                                // finish runs here and again in onFinish after every
                                                // success, so LoadingStateManager.finish must cope
                                                // with being called twice in a row.
                                                viewModel.getLoadingStateManager().finish();
                                                //刷新状态
                                                onRefresh(model);
                                            }

                                            @Override
                                            public void onRequestFail(String message) {
                                                super.onRequestFail(message);
                                                // A failed delete leaves the order in place. Only
                                                // the toast and the unmasking in onFinish follow.
                                                Toast.makeText(ContextUtils.getContext(), message, Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onFinish() {
                                                super.onFinish();
                                                //展现列表
                                                viewModel.getLoadingStateManager().finish();
                                            }
                                        });
                                    }
                                });
                            }
                        })
                        .create()
                        .show();
            }

            @Override
            public void afterSale(@NonNull ShopOrderModel model) {
                //查看售后记录
                ShopAfterSaleModel afterSaleModel = new ShopAfterSaleModel();
                // Only the after-sale id is copied from the order, so the detail screen gets no
                // other after-sale fields from this call.
                afterSaleModel.setId(model.getAfterSaleId());
                ShopAfterSaleDetailActivity.start(context, afterSaleModel);
            }

            @Override
            public void applyAfterSale(@NonNull ShopOrderModel model) {
                //申请售后
                ShopAfterSaleApplyActivity.start(context, model);
            }

            // onRefresh is a helper of the anonymous class, not part of the interface, and is
            // reached only from the request callbacks. It posts OrderList and then OrderDetail on
            // the default EventBus, both carrying the changed order, and subscribers tell the two
            // apart by type.
            void onRefresh(ShopOrderModel model) {
                //刷新列表 \ 发射事件
                EventBusNotify orderListNotify = new EventBusNotify(EventBusNotifyTypeEnum.OrderList, model);
                EventBus.getDefault().post(orderListNotify);
                //刷新状态
                EventBusNotify orderDetailNotify = new EventBusNotify(EventBusNotifyTypeEnum.OrderDetail, model);
                EventBus.getDefault().post(orderDetailNotify);
            }

            @Override
            public void detail(@NonNull ShopOrderModel model) {
                // The detail screen receives the whole order model, not just its id.
                ShopOrderDetailActivity.start(context, model);
            }

            @Override
            public void remind(@NonNull ShopOrderModel model) {
                // Uses the same confirm-mask-request flow as cancel and delete. A successful
                // remind also posts both refresh events, even though it asks the seller to ship.
                new AlertDialog.Builder(context)
                        .setMessage("是否要提醒商家发货?")
                        .setCancelable(true)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                //首先，掩盖列表
                                viewModel.getLoadingStateManager().start(new LoadingStateManager.LoadingStateManagerCallback() {
                                    @Override
                                    public void ok() {
                                        ShopOrderService.remind(model, new DefaultCallback<LoginCtoModel>(LoginCtoModel.class) {

                                            @Override
                                            public void onRequestSuccess(LoginCtoModel response) {
                                                super.onRequestSuccess(response);
                                                Toast.makeText(ContextUtils.getContext(), "提醒成功", Toast.LENGTH_SHORT).show();
                                                // The mask is lifted before the refresh events are
                                                // posted, and lifted once more in onFinish.
                                                viewModel.getLoadingStateManager().finish();
                                                //刷新
                                                onRefresh(model);
                                            }

                                            @Override
                                            public void onRequestFail(String message) {
                                                super.onRequestFail(message);
                                                // Failure shows the message as a toast. The
                                                // unmasking still happens in onFinish.
                                                Toast.makeText(ContextUtils.getContext(), message, Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onFinish() {
                                                super.onFinish();
                                                //展现列表
                                                viewModel.getLoadingStateManager().finish();
                                            }
                                        });
                                    }
                                });
                            }
                        })
                        .create()
                        .show();
            }

        };

    }

}
