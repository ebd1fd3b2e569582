/*
 * Record list model whose entries are cart view rows.
 */
package org.ralvabex.fs.shopSystem.cart.list;

import org.ralvabex.fs.common.list.RecordListCtoModel;

public class ShopCartViewItemListModel extends RecordListCtoModel<ShopCartViewItem> {
}
