/*
 * Row kinds; a delegate claims a row by matching one of these.
 */
package org.ralvabex.fs.shopSystem.aftersale.common;

public enum ShopAfterSaleViewItemType {
    ITEM,HEADER,EDIT,PRODUCT,DELIVERY,RECEIVER,FOOTER,HANDLER
}
