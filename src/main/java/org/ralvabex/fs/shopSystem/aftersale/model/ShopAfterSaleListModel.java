/*
 * Specializes the generic RecordListCtoModel to hold ShopAfterSaleModel entries.
 */
package org.ralvabex.fs.shopSystem.aftersale.model;

import org.ralvabex.fs.common.list.RecordListCtoModel;

public class ShopAfterSaleListModel extends RecordListCtoModel<ShopAfterSaleModel> {
}
