/*
 * Groups one shop's cart items with that shop's pay and transport totals, all amounts as strings,
 * for serialization.
 */
package org.ralvabex.fs.shopSystem.cart.common;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class ShopCartShopModel implements Serializable {
    String shopId;
    String shopName;
    String payAmount;
    String totalTransportAmount;
    List<ShopCartItemModel> items;
}
