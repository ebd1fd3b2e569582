/*
 * Carries one product's fields for list rows and for passing as a Serializable object, and
 * resolves its link into a full address through getTrueUrl.
 */
package org.ralvabex.fs.shopSystem.product.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.ralvabex.fs.common.IRecyclerViewItem;
import org.ralvabex.fs.request.Urls;

/**
 * 商品数据
 */
@EqualsAndHashCode
@Data
public class ShopProductModel implements IRecyclerViewItem, Serializable {
    /**
     * 商品id
     */
    String id;
    /**
     * 名称
     */
    String goodsName;
    /**
     * 介绍
     */
    String introduction;
    /**
     * 图片
     */
    String thumb;
    /**
     * 库存
     */
    int stock;
    /**
     * 销量
     */
    int sale;
    /**
     * 单价
     */
    String unitPrice;
    /**
     * 市场价格
     */
    String marketPrice;
    /**
     * url
     */
    String url;
    /**
     * 图片
     */
    List<ShopProductPictureModel> pictures;
    /**
     * 分类id
     */
    String cateId;
    /**
     * 分类名称
     */
    String cateName;
    /**
     * 数量
     */
    int num;

    /**
     * 返回完整 url，相对路径时拼接 Urls.HOST
     */
    public String getTrueUrl() {
        // A null or empty url gives an empty string, and a url starting with "http", which also
        // covers "https", comes back unchanged. Any other url is taken as relative, so "/goods/1"
        // becomes Urls.HOST + "/goods/1".
        if (TextUtils.isEmpty(url)) {
            return "";
        } else if (url.startsWith("http")) {
            return url;
        } else {
            return Urls.HOST + url;
        }
    }
}
