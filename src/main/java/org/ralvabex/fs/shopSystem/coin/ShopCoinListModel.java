/*
 * Typed list response whose records are ShopCoinModel entries.
 */
package org.ralvabex.fs.shopSystem.coin;

import org.ralvabex.fs.common.list.RecordListCtoModel;

public class ShopCoinListModel extends RecordListCtoModel<ShopCoinModel>{}
