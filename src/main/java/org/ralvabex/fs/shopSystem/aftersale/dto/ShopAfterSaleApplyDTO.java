/*
 * Holds an order id and a note for an after-sale request.
 */
package org.ralvabex.fs.shopSystem.aftersale.dto;

import lombok.Data;

@Data
public class ShopAfterSaleApplyDTO {
  String orderId;
  String note;
}
