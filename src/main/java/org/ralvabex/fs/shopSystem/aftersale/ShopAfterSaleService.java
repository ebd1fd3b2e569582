/*
 * Wraps the after-sale endpoints under mall/aftersale and keeps no state. Each static method joins
 * its path with Urls.createUrl and hands the URL, the request object and the callback to
 * AppHttpUtils.request. List and detail return typed data (ShopAfterSaleListModel,
 * ShopAfterSaleModel). Apply, cancelApply and delivery read their reply as a LoginCtoModel, which
 * the apply screen's view model ignores and treats only as a success signal.
 */
package org.ralvabex.fs.shopSystem.aftersale;

import org.ralvabex.fs.common.list.RecordListCtoInfo;
import org.ralvabex.fs.common.request.AppHttpUtils;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.request.info.IdCtoInfo;
import org.ralvabex.fs.login.LoginCtoModel;
import org.ralvabex.fs.request.Urls;
import org.ralvabex.fs.shopSystem.aftersale.dto.ShopAfterSaleApplyDTO;
import org.ralvabex.fs.shopSystem.aftersale.dto.ShopAfterSaleSendDTO;
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleListModel;
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleModel;

public class ShopAfterSaleService {


    public static void list(RecordListCtoInfo model, DefaultCallback<ShopAfterSaleListModel> callback) {
        AppHttpUtils.request(Urls.createUrl("mall/aftersale/list"), model, callback);
    }

    public static void detail(IdCtoInfo model, DefaultCallback<ShopAfterSaleModel> callback) {
        AppHttpUtils.request(Urls.createUrl("mall/aftersale/detail"), model, callback);
    }

    public static void apply(ShopAfterSaleApplyDTO model, DefaultCallback<LoginCtoModel> callback) {
        AppHttpUtils.request(Urls.createUrl("mall/aftersale/apply"), model, callback);
    }

    /**
     * Sends the whole after-sale record, where detail sends only an IdCtoInfo.
     */
    public static void cancelApply(ShopAfterSaleModel model, DefaultCallback<LoginCtoModel> callback) {
        AppHttpUtils.request(Urls.createUrl("mall/aftersale/cancelApply"), model, callback);
    }

    public static void delivery(ShopAfterSaleSendDTO model, DefaultCallback<LoginCtoModel> callback) {
        AppHttpUtils.request(Urls.createUrl("mall/aftersale/delivery"), model, callback);
    }

}
