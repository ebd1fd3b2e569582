/*
 * Maps the integer type codes of ShopPayModel to payment methods.
 */
package org.ralvabex.fs.shopSystem.pay.common;

public enum ShopPayTypeEnum {
    /**
     * 支付宝
     */
    ALIPAY(1),
    /**
     * 微信支付
     */
    WXPAY(2);

    private final int value;

    ShopPayTypeEnum(int value) {
        this.value = value;
    }

    /**
     * Overloads the generated valueOf(String); any code other than 1 or 2 yields null.
     */
    public static ShopPayTypeEnum valueOf(int value) {

        switch (value) {
            case 1:
                return ALIPAY;
            case 2:
                return WXPAY;
            default:
                return null;
        }
    }
}
