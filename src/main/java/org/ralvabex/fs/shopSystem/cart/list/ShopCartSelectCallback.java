/*
 * Receives row actions from the cart delegates: selection taps, deletions and quantity changes.
 */
package org.ralvabex.fs.shopSystem.cart.list;

public interface ShopCartSelectCallback {
    public void click(ShopCartViewItem item);

    public void delete(ShopCartViewItem item);

    public void changeNum(Boolean isValid, ShopCartViewItem item, int count);
}
