package org.ralvabex.fs.shopSystem.product.model;

import org.ralvabex.fs.common.list.RecordListCtoModel;

/**
 * 商品分类列表数据
 */
public class ShopProductCateListModel extends RecordListCtoModel<ShopProductCateModel> {
}
