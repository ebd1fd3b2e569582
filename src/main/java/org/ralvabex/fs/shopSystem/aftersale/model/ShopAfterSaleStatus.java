/*
 * Enumerates after-sale states with fixed integer codes. It maps codes back to constants and
 * constants to Chinese display labels. The int overload of getName goes through valueOf, so an
 * unknown code yields an empty label rather than an exception.
 */
package org.ralvabex.fs.shopSystem.aftersale.model;

import java.io.Serializable;

public enum ShopAfterSaleStatus implements Serializable {
    /**
     * ALL uses -1, apart from the consecutive codes 1 to 6.
     */
    ALL(-1),
    WAITAPPLY(1),//待商家审核
    WAITSEND(2),//待用户发货
    WAITRECEIVE(3),//待商家收货
    REFUND(4),//待商家退款
    COMPLETE(5),//已完成
    CANCEL(6),//已关闭
    ;
    public final int value;
    ShopAfterSaleStatus(int value) {
        this.value = value;
    }
    /**
     * Overloads the built-in valueOf(String) by taking an Integer. Null or any unlisted code
     * returns null instead of throwing; for example, 7 gives null.
     */
    public static ShopAfterSaleStatus valueOf(Integer val){
        if(val==null) return null;
        switch (val){
            case -1: return ALL;
            case 1: return WAITAPPLY;
            case 2: return WAITSEND;
            case 3: return WAITRECEIVE;
            case 4: return REFUND;
            case 5: return COMPLETE;
            case 6: return CANCEL;
            default: return null;
        }
    }
    /**
     * The int is boxed to Integer, so getName(5) goes through COMPLETE and returns 已完成.
     */
    public static String getName(int status){
        return getName(valueOf(status));
    }

    public static String getName(ShopAfterSaleStatus status){
        if(status==null) return "";
        switch (status){
            case ALL: return "全部";
            case WAITAPPLY: return "待商家审核";
            case WAITSEND: return "待用户发货";
            case WAITRECEIVE: return "待商家收货";
            case REFUND: return "待商家退款";
            case COMPLETE: return "已完成";
            case CANCEL: return "已关闭";
        }
        // Reached only if a constant has no case above.
        return "";
    }

    public int getValue() {
        return value;
    }
}
