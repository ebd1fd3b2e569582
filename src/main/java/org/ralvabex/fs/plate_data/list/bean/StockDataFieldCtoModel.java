package org.ralvabex.fs.plate_data.list.bean;

import lombok.Data;

/**
 * 个股资料字段
 */
@Data
public class StockDataFieldCtoModel {
    /**
     * {@code name} : 字段名称
     * {@code field} : 字段标识
     */

    private String name;
    /**
     * Both values are plain Strings that Lombok exposes without null checks.
     */
    private String field;

}
