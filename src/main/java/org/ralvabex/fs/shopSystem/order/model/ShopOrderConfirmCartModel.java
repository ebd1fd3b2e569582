/*
 * Carries the amount to pay and the shops with their cart lines for order confirmation. Lombok
 * generates the accessors, equals, hashCode and toString, and Serializable lets the model travel
 * in an Intent or Bundle.
 */
package org.ralvabex.fs.shopSystem.order.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

import org.ralvabex.fs.common.IRecyclerViewItem;
import org.ralvabex.fs.shopSystem.cart.common.ShopCartShopModel;

@Data
public class ShopOrderConfirmCartModel implements IRecyclerViewItem, Serializable {
    String payAmount;
    List<ShopCartShopModel> shops;
}
