/*
 * Holds one product picture entry as plain fields with Lombok-generated accessors, equality and
 * hashing.
 */
package org.ralvabex.fs.shopSystem.product.model;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 商品图片
 */
@EqualsAndHashCode
@Data
public class ShopProductPictureModel {
    String type;
    String id;
    String picture;
    String url;
    String eleId;
}
