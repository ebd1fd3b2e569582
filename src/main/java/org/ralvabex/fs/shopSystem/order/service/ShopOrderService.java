/*
 * Sends requests to the mall order endpoints. Each static method passes its request object and
 * typed callback to AppHttpUtils.request, using a path built by Urls.createUrl, and results arrive
 * only through that callback. The methods share no state and need no call order. The calls that
 * only report an outcome (create, receive, cancel, delete and remind) all type their response as
 * LoginCtoModel; list, detail and the two confirm calls get their own models.
 */
package org.ralvabex.fs.shopSystem.order.service;

import org.ralvabex.fs.common.request.AppHttpUtils;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.login.LoginCtoModel;
import org.ralvabex.fs.request.Urls;
import org.ralvabex.fs.shopSystem.cart.dto.SubmitCartDTO;
import org.ralvabex.fs.shopSystem.cart.dto.SubmitCartListDTO;
import org.ralvabex.fs.shopSystem.order.dto.ShopOrderListDTO;
import org.ralvabex.fs.shopSystem.order.dto.SubmitConfirmOrderDTO;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderConfirmCartModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderListModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderModel;

public class ShopOrderService {

    public static void list(ShopOrderListDTO dto, DefaultCallback<ShopOrderListModel> defaultCallback) {
        AppHttpUtils.request(Urls.createUrl("mall/order/list"), dto, defaultCallback);
    }

    /**
     * The whole ShopOrderModel is sent as the request object, and the reply is parsed into that
     * same type.
     */
    public static void detail(ShopOrderModel model, DefaultCallback<ShopOrderModel> defaultCallback) {
        AppHttpUtils.request(Urls.createUrl("mall/order/detail"), model, defaultCallback);
    }

    /**
     * Confirms a cart selection given as a list DTO; singleConfirm below sends one SubmitCartDTO
     * but parses into the same ShopOrderConfirmCartModel.
     */
    public static void confirm(SubmitCartListDTO dto, DefaultCallback<ShopOrderConfirmCartModel> defaultCallback) {
        AppHttpUtils.request(Urls.createUrl("mall/order/confirm"), dto, defaultCallback);
    }

    public static void singleConfirm(SubmitCartDTO dto, DefaultCallback<ShopOrderConfirmCartModel> defaultCallback) {
        AppHttpUtils.request(Urls.createUrl("mall/order/singleConfirm"), dto, defaultCallback);
    }

    public static void create(SubmitConfirmOrderDTO dto, DefaultCallback<LoginCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.createUrl("mall/order/create"), dto, defaultCallback);
    }

    /**
     * The method names differ from the endpoints: receive calls confirmReceive, and cancel below
     * calls cancelOrder.
     */
    public static void receive(ShopOrderModel model, DefaultCallback<LoginCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.createUrl("mall/order/confirmReceive"), model, defaultCallback);
    }

    public static void cancel(ShopOrderModel model, DefaultCallback<LoginCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.createUrl("mall/order/cancelOrder"), model, defaultCallback);
    }

    public static void delete(ShopOrderModel model, DefaultCallback<LoginCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.createUrl("mall/order/delete"), model, defaultCallback);
    }

    public static void remind(ShopOrderModel model, DefaultCallback<LoginCtoModel> defaultCallback) {
        AppHttpUtils.request(Urls.createUrl("mall/order/remind"), model, defaultCallback);
    }
}
