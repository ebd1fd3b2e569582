/*
 * Wraps the shop's payment endpoints as static calls. Each one builds a full URL from a relative
 * path with Urls.createUrl and hands it to AppHttpUtils.request with an optional request body. The
 * parsed reply is reported through the given callback.
 */
package org.ralvabex.fs.shopSystem.pay.service;

import org.ralvabex.fs.common.request.AppHttpUtils;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.login.LoginCtoModel;
import org.ralvabex.fs.request.Urls;
import org.ralvabex.fs.shopSystem.pay.common.ShopPayListModel;
import org.ralvabex.fs.shopSystem.pay.common.ShopPayWXModel;
import org.ralvabex.fs.shopSystem.pay.dto.SubmitPayDTO;

public class ShopPayService {

    public static void list(DefaultCallback<ShopPayListModel> callback) {
        String url = Urls.createUrl("mall/config/payType/list");
        // Passes null as the body because the pay-type list takes no parameters.
        AppHttpUtils.request(url, null, callback);
    }

    public static void alipay(SubmitPayDTO dto, DefaultCallback<LoginCtoModel> callback) {
        String url = Urls.createUrl("pay/ali/prepay");
        AppHttpUtils.request(url, dto, callback);
    }

    public static void wechatpay(SubmitPayDTO dto, DefaultCallback<ShopPayWXModel> callback) {
        String url = Urls.createUrl("pay/wechat/prepay");
        AppHttpUtils.request(url, dto, callback);
    }

}
