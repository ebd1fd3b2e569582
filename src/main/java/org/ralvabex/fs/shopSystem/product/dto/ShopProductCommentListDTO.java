package org.ralvabex.fs.shopSystem.product.dto;

import org.ralvabex.fs.common.list.RecordListCtoInfo;

/**
 * Filter for a product's comment list; the paging field comes from RecordListCtoInfo.
 */
public class ShopProductCommentListDTO extends RecordListCtoInfo {
    private String goodsId;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsId() {
        return goodsId;
    }
}
