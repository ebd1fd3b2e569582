/*
 * Row kinds in the cart list: shop headers and cart items.
 */
package org.ralvabex.fs.shopSystem.cart.list;

public enum ShopCartViewTypeEnum {
    header,
    item,
}
