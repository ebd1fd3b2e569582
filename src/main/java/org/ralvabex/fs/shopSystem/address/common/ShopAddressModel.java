/*
 * Serializable shipping address. Its wrapper-typed fields can be null, and a null id marks an
 * address that is not yet saved.
 */
package org.ralvabex.fs.shopSystem.address.common;

import java.io.Serializable;

import lombok.Data;

/**
 * 收货地址
 */
@Data
public class ShopAddressModel implements Serializable {
    String id;
    String name; // 收货人
    String mobile; // 手机号
    String provinceId;
    String provinceName;
    String cityId;
    String cityName;
    String regionId;
    String regionName;
    String detailAddress; // 详细地址
    Integer postal; // 邮编
    Boolean isDefault; // 是否默认地址
}
