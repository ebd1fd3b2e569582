/*
 * Carries a cart total to pay, kept as a string.
 */
package org.ralvabex.fs.shopSystem.cart.common;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class ShopCartCalucateModel {
    String payAmount;
}
