package org.ralvabex.fs.shopSystem.product.model;

import org.ralvabex.fs.common.list.RecordListCtoModel;

/**
 * 商品列表数据
 */
public class ShopProductListModel extends RecordListCtoModel<ShopProductModel> {

}
