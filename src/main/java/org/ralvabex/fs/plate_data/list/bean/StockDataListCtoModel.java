package org.ralvabex.fs.plate_data.list.bean;

import org.ralvabex.fs.common.list.RecordListCtoModel;

/**
 * 个股资料实体类
 */
public class StockDataListCtoModel extends RecordListCtoModel<StockDataCtoModel> {
}
