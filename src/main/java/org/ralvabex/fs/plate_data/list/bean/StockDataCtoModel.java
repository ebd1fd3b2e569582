package org.ralvabex.fs.plate_data.list.bean;

import lombok.Data;

/**
 * 个股资料实体类
 */
@Data
public class StockDataCtoModel {
    /**
     * {@code id} : 股票Id
     * {@code cateId} : 板块id
     * {@code stockName} : 股票名称
     * {@code stockCode} : 股票代码
     * {@code stockRevenue} : 股票营收
     * {@code stockIncome} : 股票收入
     * {@code stockDebt} : 股票负债
     * {@code stockRoe} : 股票每股收益
     * {@code stockProfit} : 股票利润
     * {@code stockPe} : 股票市盈率
     * {@code stockTotal} : 总市值
     * {@code stockCirculate} : 流通市值
     * {@code startTime} : 数据起始时间
     * {@code endTime} : 数据截止时间
     */

    private String id;
    private String cateId;
    private String stockName;
    private String stockCode;
    /**
     * Every figure is stored as a String, so numeric fields must be parsed before any arithmetic
     * or comparison.
     */
    private String stockRevenue;
    private String stockIncome;
    private String stockDebt;
    private String stockRoe;
    private String stockProfit;
    private String stockPe;
    private String stockTotal;
    private String stockCirculate;
    /**
     * The period bounds are Strings too, and no format is checked here.
     */
    private String startTime;
    private String endTime;
}
