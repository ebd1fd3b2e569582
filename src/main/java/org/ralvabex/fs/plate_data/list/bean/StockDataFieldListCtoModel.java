package org.ralvabex.fs.plate_data.list.bean;

import org.ralvabex.fs.common.list.RecordListCtoModel;

/**
 * 个股字段实体类
 */
public class StockDataFieldListCtoModel extends RecordListCtoModel<StockDataFieldCtoModel> {

}
