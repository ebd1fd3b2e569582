/*
 * Lists the order statuses, each with a fixed int code, and maps between a code, its constant and
 * its Chinese display name. Code -1, ALL, means every status.
 */
package org.ralvabex.fs.shopSystem.order.model;

import java.io.Serializable;

public enum ShopOrderStatus implements Serializable {
    ALL(-1), // 全部
    WAITPAY(1), // 待支付
    WAITSEND(2), // 待发货
    WAITRECEIVE(3), // 待收货
    WAITCOMMENT(4), // 待评价
    COMPLETE(5), // 已完成
    CANCEL(6); // 已关闭

    public final int value;

    ShopOrderStatus(int value) {
        this.value = value;
    }

    /**
     * Overloads the built-in valueOf(String) with an Integer lookup. A null input, or any code
     * other than -1 or 1 to 6, gives null rather than an exception.
     */
    public static ShopOrderStatus valueOf(Integer value) {
        if (value == null) {
            return null;
        }

        switch (value) {
            case -1:
                return ALL;
            case 1:
                return WAITPAY;
            case 2:
                return WAITSEND;
            case 3:
                return WAITRECEIVE;
            case 4:
                return WAITCOMMENT;
            case 5:
                return COMPLETE;
            case 6:
                return CANCEL;
            default:
                return null;
        }
    }


    /**
     * Goes through valueOf(Integer), so an unknown code such as 7 becomes null and then an empty
     * name.
     */
    public static String getName(int value) {
        return getName(ShopOrderStatus.valueOf(value));
    }

    public static String getName(ShopOrderStatus orderStatus) {
        // Covers both a null argument and a code that had no match, giving "" instead of throwing.
        if (orderStatus == null) {
            return "";
        }

        switch (orderStatus) {
            case ALL:
                return "全部";
            case WAITPAY:
                return "待支付";
            case WAITSEND:
                return "待发货";
            case WAITRECEIVE:
                return "待收货";
            case WAITCOMMENT:
                return "待评价";
            case CANCEL:
                return "已关闭";
            case COMPLETE:
                return "已完成";
            default:
                return "";
        }
    }

    public int getValue() {
        return value;
    }
}
