/*
 * Static wrappers that send shopping-cart operations to the server: quantity update, listing, add,
 * delete and price calculation. Each method pairs a path built by Urls.createUrl with a request
 * body and a typed callback, and hands them to AppHttpUtils.request. The methods return nothing
 * and keep no state, so results arrive only through the callback, whose type parameter selects the
 * model the response is parsed into.
 */
package org.ralvabex.fs.shopSystem.cart.service;

import org.ralvabex.fs.common.list.RecordListCtoInfo;
import org.ralvabex.fs.common.request.AppHttpUtils;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.login.LoginCtoModel;
import org.ralvabex.fs.request.Urls;
import org.ralvabex.fs.shopSystem.cart.common.ShopCartCalucateModel;
import org.ralvabex.fs.shopSystem.cart.common.ShopCartItemModel;
import org.ralvabex.fs.shopSystem.cart.common.ShopCartShopListModel;
import org.ralvabex.fs.shopSystem.cart.dto.SubmitCartDTO;
import org.ralvabex.fs.shopSystem.cart.dto.SubmitCartListDTO;

public class ShopCartService {

    /**
     * Sends the whole item model as the body, so the item's fields, including its new quantity,
     * must already be set.
     */
    public static void updateNum(ShopCartItemModel cartItemModel, DefaultCallback<LoginCtoModel> callback) {
        AppHttpUtils.request(Urls.createUrl("mall/cart/update/quantity"), cartItemModel, callback);
    }

    public static void list(RecordListCtoInfo recordListCtoInfo, DefaultCallback<ShopCartShopListModel> callback) {
        AppHttpUtils.request(Urls.createUrl("mall/cart/list"), recordListCtoInfo, callback);
    }

    public static void add(SubmitCartDTO submitCartDTO, DefaultCallback<LoginCtoModel> callback) {
        AppHttpUtils.request(Urls.createUrl("mall/cart/add"), submitCartDTO, callback);
    }

    public static void delete(SubmitCartDTO submitCartDTO, DefaultCallback<LoginCtoModel> callback) {
        AppHttpUtils.request(Urls.createUrl("mall/cart/delete"), submitCartDTO, callback);
    }

    /**
     * Sends the selected carts as one list DTO and parses the reply into a ShopCartCalucateModel.
     */
    public static void calculate(SubmitCartListDTO carts, DefaultCallback<ShopCartCalucateModel> callback) {
        AppHttpUtils.request(Urls.createUrl("mall/cart/caculate"), carts, callback);
    }
}
