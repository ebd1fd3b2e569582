package org.ralvabex.fs.ding;

import java.util.ArrayList;

/**
 * 签到列表
 */
public class DingListCtoModel extends ArrayList<DingCheckClockModel> {
}
