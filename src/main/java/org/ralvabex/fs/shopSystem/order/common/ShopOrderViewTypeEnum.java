/*
 * Row kinds for order screens; each ShopOrderViewItem holds one.
 */
package org.ralvabex.fs.shopSystem.order.common;

public enum ShopOrderViewTypeEnum {
    HEADER,PRODUCT,
    FOOTER,
    ADDRESS,
    HANDLER,
    DELIVERY,//信息
    RECEIVER;//收件人
}
