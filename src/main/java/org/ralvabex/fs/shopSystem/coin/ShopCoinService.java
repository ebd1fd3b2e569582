/*
 * Fetches coin records from the mall/coin/list endpoint and delivers the parsed ShopCoinListModel
 * asynchronously to the caller's callback.
 */
package org.ralvabex.fs.shopSystem.coin;

import org.ralvabex.fs.common.list.RecordListCtoInfo;
import org.ralvabex.fs.common.request.AppHttpUtils;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.request.Urls;

public class ShopCoinService {

    public static void list(RecordListCtoInfo info, DefaultCallback<ShopCoinListModel> callback) {
        AppHttpUtils.request(Urls.createUrl("mall/coin/list"), info, callback);
    }
}
