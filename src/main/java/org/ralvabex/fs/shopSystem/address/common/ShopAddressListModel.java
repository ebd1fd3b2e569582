package org.ralvabex.fs.shopSystem.address.common;

import org.ralvabex.fs.common.list.RecordListCtoModel;

/**
 * Fixes the element type of RecordListCtoModel to ShopAddressModel.
 */
public class ShopAddressListModel extends RecordListCtoModel<ShopAddressModel> {}
