/*
 * Specializes the generic RecordListCtoModel to list cart groups by shop.
 */
package org.ralvabex.fs.shopSystem.cart.common;

import org.ralvabex.fs.common.list.RecordListCtoModel;

public class ShopCartShopListModel extends RecordListCtoModel<ShopCartShopModel> {
}
