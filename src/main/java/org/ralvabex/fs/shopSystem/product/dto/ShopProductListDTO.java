/*
 * Adds an optional category id and search keyword to the list request info;
 * ShopProductListViewModel fills both, with the page number, before each request.
 */
package org.ralvabex.fs.shopSystem.product.dto;

import org.ralvabex.fs.common.list.RecordListCtoInfo;

public class ShopProductListDTO extends RecordListCtoInfo {
    private String cateId;

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCateId() {
        return cateId;
    }

    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }
}
