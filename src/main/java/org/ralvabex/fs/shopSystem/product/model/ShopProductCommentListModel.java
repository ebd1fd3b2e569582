package org.ralvabex.fs.shopSystem.product.model;

import org.ralvabex.fs.common.list.RecordListCtoModel;

/**
 * 商品评价 列表数据
 */
public class ShopProductCommentListModel extends RecordListCtoModel<ShopProductCommentModel> {

}
