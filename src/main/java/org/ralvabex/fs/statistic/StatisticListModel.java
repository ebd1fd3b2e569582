/*
 * Typed list of StatisticModel entries, used as the response type of StatisticService.rewardCoin.
 */
package org.ralvabex.fs.statistic;

import java.util.ArrayList;

public class StatisticListModel extends ArrayList<StatisticModel> {
}
