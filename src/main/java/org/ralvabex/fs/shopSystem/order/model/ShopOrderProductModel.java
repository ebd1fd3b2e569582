/*
 * Holds one product line of an order: its order and goods ids, display fields, a string unit price
 * and the quantity num.
 */
package org.ralvabex.fs.shopSystem.order.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShopOrderProductModel implements Serializable {
    String id;

    String orderId;

    String goodsId;

    String goodsName;

    String thumb;

    String introduction;

    String shopName;

    String shopId;

    String unitPrice;

    int num;
}
