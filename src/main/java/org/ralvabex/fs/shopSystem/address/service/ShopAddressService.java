/*
 * Wraps the shop address endpoints under user/mall/address, keeping no state, so calls can be made
 * in any order. Each static method builds its URL with Urls.createUrl and passes it, the request
 * model and the caller's callback to AppHttpUtils.request, so results arrive only through that
 * callback. Listing sends a RecordListCtoInfo and expects a ShopAddressListModel. Add, edit,
 * delete and default all send a ShopAddressModel and read the reply as a LoginCtoModel.
 */
package org.ralvabex.fs.shopSystem.address.service;

import org.ralvabex.fs.common.list.RecordListCtoInfo;
import org.ralvabex.fs.common.request.AppHttpUtils;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.login.LoginCtoModel;
import org.ralvabex.fs.request.Urls;
import org.ralvabex.fs.shopSystem.address.common.ShopAddressListModel;
import org.ralvabex.fs.shopSystem.address.common.ShopAddressModel;

public class ShopAddressService {


    public static void list(RecordListCtoInfo model, DefaultCallback<ShopAddressListModel> callback) {
        AppHttpUtils.request(Urls.createUrl("user/mall/address/list"), model, callback);
    }

    public static void add(ShopAddressModel model, DefaultCallback<LoginCtoModel> callback) {
        AppHttpUtils.request(Urls.createUrl("user/mall/address/add"), model, callback);
    }

    public static void edit(ShopAddressModel model, DefaultCallback<LoginCtoModel> callback) {
        AppHttpUtils.request(Urls.createUrl("user/mall/address/edit"), model, callback);
    }

    public static void delete(ShopAddressModel model, DefaultCallback<LoginCtoModel> callback) {
        AppHttpUtils.request(Urls.createUrl("user/mall/address/delete"), model, callback);
    }


    public static void setDefault(ShopAddressModel model, DefaultCallback<LoginCtoModel> callback) {
        AppHttpUtils.request(Urls.createUrl("user/mall/address/default"), model, callback);
    }

}
