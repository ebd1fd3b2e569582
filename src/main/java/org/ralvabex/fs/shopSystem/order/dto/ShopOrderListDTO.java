/*
 * Request form for listing shop orders, adding an optional numeric status filter.
 */
package org.ralvabex.fs.shopSystem.order.dto;

import lombok.Getter;
import lombok.Setter;

import org.ralvabex.fs.common.list.RecordListCtoInfo;

public class ShopOrderListDTO extends RecordListCtoInfo {
    @Setter
    @Getter
    Integer status;
}
