/*
 * Holds an order's shipping details: carrier, tracking number, and send and receive times as
 * strings. Lombok generates the accessors.
 */
package org.ralvabex.fs.shopSystem.order.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class ShopOrderDeliveryModel implements Serializable {
    String deliveryCompany;
    String deliverySn;
    String deliveryTime;
    String receiveTime;
}
