/*
 * Types the shared record-list response so that its records are ShopOrderModel instances.
 */
package org.ralvabex.fs.shopSystem.order.model;

import org.ralvabex.fs.common.list.RecordListCtoModel;

public class ShopOrderListModel extends RecordListCtoModel<ShopOrderModel> {}
