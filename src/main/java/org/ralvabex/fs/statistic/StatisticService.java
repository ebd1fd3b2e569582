/*
 * Sends a RecordListCtoInfo to the statistic/reward/coin endpoint through AppHttpUtils and hands
 * the resulting StatisticListModel to the given callback.
 */
package org.ralvabex.fs.statistic;

import org.ralvabex.fs.common.list.RecordListCtoInfo;
import org.ralvabex.fs.common.request.AppHttpUtils;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.request.Urls;

public class StatisticService {
    /**
     * 账户积分
     *
     * @param recordListCtoInfo
     * @param callback
     */
    public static void rewardCoin(RecordListCtoInfo recordListCtoInfo, DefaultCallback<StatisticListModel> callback) {
        AppHttpUtils.request(Urls.createUrl("statistic/reward/coin"), recordListCtoInfo, callback);
    }
}
