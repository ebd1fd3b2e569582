/*
 * Requests the product category list: list builds the full URL from a relative path and hands it,
 * together with the RecordListCtoInfo body and the callback, to AppHttpUtils.request.
 */
package org.ralvabex.fs.shopSystem.product.service;

import org.ralvabex.fs.common.list.RecordListCtoInfo;
import org.ralvabex.fs.common.request.AppHttpUtils;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.request.Urls;
import org.ralvabex.fs.shopSystem.product.model.ShopProductCateListModel;

public class ShopProductCateService {

    public static void list(RecordListCtoInfo recordListCtoInfo, DefaultCallback<ShopProductCateListModel> defaultCallback) {

        String url = Urls.createUrl("mall/goods/cate/list");

        AppHttpUtils.request(url, recordListCtoInfo, defaultCallback);
    }
}
