package org.ralvabex.fs.shopSystem.aftersale.dto;

import lombok.Data;

@Data
public class ShopAfterSaleSendDTO {
  String id;
  String deliveryCompany;
  String deliverySn;
}
