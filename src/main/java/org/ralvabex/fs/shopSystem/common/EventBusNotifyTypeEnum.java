/*
 * Lists the type tags an EventBusNotify carries, so receivers can tell which list, detail,
 * address, payment or network event a payload concerns.
 */
package org.ralvabex.fs.shopSystem.common;

public enum EventBusNotifyTypeEnum {
    /**
     * 订单列表刷新
     */
    OrderList,
    AfterSaleList,
    /**
     * 订单详情刷新
     */
    OrderDetail,
    /**
     * 购物车列表刷新
     */
    CartList,
    /**
     * 收货地址
     */
    AddressList,
    AddressUpdate,
    AddressSelect,
    AddressDelete,
    OrderConfirmSuccess,
    /**
     * 支付
     */
    OrderPaySuccess,
    WXAUTH,
    WXPAY,
    /**
     *网络错误
     */
    NET_ERROR,
    AfterSaleDetail
}
