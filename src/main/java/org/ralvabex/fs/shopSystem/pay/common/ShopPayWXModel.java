/*
 * Holds the server-signed WeChat Pay prepay fields; Lombok's @Data generates their getters and
 * setters.
 */
package org.ralvabex.fs.shopSystem.pay.common;

import lombok.Data;

/**
 * 微信支付预支付参数
 */
@Data
public class ShopPayWXModel {
    String appid;
    String partnerid;
    String prepayid;
    String pack; // package，固定为 Sign=WXPay
    String noncestr;
    String timestamp;
    String sign;
}
