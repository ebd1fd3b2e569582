/*
 * Holds one shop order as a serializable Lombok data object. It carries amounts and times as
 * strings, the receiver address, the delivery details, an int status and the list of product
 * lines. Its three checks read the after-sale flag together with the after-sale id.
 */
package org.ralvabex.fs.shopSystem.order.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

import org.ralvabex.fs.shopSystem.address.common.ShopAddressModel;

@Data
public class ShopOrderModel implements Serializable {
    String id;

    String businessId;

    String shopId;

    String shopName;

    String payAmount;

    String totalTransportAmount;

    ShopAddressModel receiver;

    ShopOrderDeliveryModel delivery;

    int status;

    String note;

    String createTime;

    String paymentTime;

    List<ShopOrderProductModel> items;

    Boolean isAfterSale; // 是否申请售后

    String afterSaleId; // 售后唯一标识

    String msg;

    public Boolean validIsCanAfterSale() {
        // True when no after-sale id exists or the flag is false, so an order with an id and a
        // false flag passes both this check and the rejection check.
        return afterSaleId == null || isAfterSale == false;
    }

    public Boolean validIsAfterSale() {
        return afterSaleId != null && isAfterSale == true;
    }

    public Boolean isAfterSaleReject() {
        return afterSaleId != null && isAfterSale == false;
    }
}
