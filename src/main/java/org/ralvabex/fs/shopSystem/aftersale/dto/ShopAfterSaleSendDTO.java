/*
 * Holds the courier company and tracking number of an after-sale return shipment, keyed by the
 * after-sale id; from() copies these values out of a model.
 */
package org.ralvabex.fs.shopSystem.aftersale.dto;

import lombok.Data;

import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleModel;

@Data
public class ShopAfterSaleSendDTO {
  String id;
  String deliveryCompany;
  String deliverySn;

  /** The return shipment that the user entered into the after-sale's delivery. */
  public static ShopAfterSaleSendDTO from(ShopAfterSaleModel model) {
    ShopAfterSaleSendDTO dto = new ShopAfterSaleSendDTO();
    dto.setId(model.getId());
    // model.getDelivery() must be non-null here; otherwise these two calls throw
    // NullPointerException.
    dto.setDeliveryCompany(model.getDelivery().getDeliveryCompany());
    dto.setDeliverySn(model.getDelivery().getDeliverySn());
    return dto;
  }
}
