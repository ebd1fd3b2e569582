/*
 * Groups the product HTTP calls: list, detail, comment submission and comment listing. Each one
 * builds a URL from a relative path with Urls.createUrl and passes it, the request object and a
 * typed callback to AppHttpUtils.request. The generic parameter of each callback names the model
 * type the response is delivered as. None of the methods keeps state or returns a value.
 */
package org.ralvabex.fs.shopSystem.product.service;

import org.ralvabex.fs.common.request.AppHttpUtils;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.request.info.IdCtoInfo;
import org.ralvabex.fs.login.LoginCtoModel;
import org.ralvabex.fs.request.Urls;
import org.ralvabex.fs.shopSystem.product.dto.ShopOrderProductAddCommentDTO;
import org.ralvabex.fs.shopSystem.product.dto.ShopProductCommentListDTO;
import org.ralvabex.fs.shopSystem.product.dto.ShopProductListDTO;
import org.ralvabex.fs.shopSystem.product.model.ShopProductCommentListModel;
import org.ralvabex.fs.shopSystem.product.model.ShopProductListModel;
import org.ralvabex.fs.shopSystem.product.model.ShopProductModel;

public class ShopProductService {

    public static void list(ShopProductListDTO shopProductListDTO, DefaultCallback<ShopProductListModel> defaultCallback) {
        String url = Urls.createUrl("mall/goods/list");

        AppHttpUtils.request(url, shopProductListDTO, defaultCallback);
    }

    public static void detail(IdCtoInfo idCtoInfo, DefaultCallback<ShopProductModel> defaultCallback) {
        String url = Urls.createUrl("mall/goods/detail");

        AppHttpUtils.request(url, idCtoInfo, defaultCallback);
    }

    /**
     * Comment submission declares LoginCtoModel as its response type instead of a product model.
     */
    public static void comment(ShopOrderProductAddCommentDTO shopOrderProductAddCommentDTO, DefaultCallback<LoginCtoModel> defaultCallback) {
        String url = Urls.createUrl("mall/goods/comment/add");

        AppHttpUtils.request(url, shopOrderProductAddCommentDTO, defaultCallback);
    }

    public static void commentList(ShopProductCommentListDTO shopProductCommentListDTO, DefaultCallback<ShopProductCommentListModel> defaultCallback) {
        String url = Urls.createUrl("mall/goods/comment/list");

        AppHttpUtils.request(url, shopProductCommentListDTO, defaultCallback);
    }
}
