package org.ralvabex.fs.shopSystem.product.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 商品分类数据
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class ShopProductCateModel {
    /**
     * id
     */
    String id;
    /**
     * 名称
     */
    String title;
}
