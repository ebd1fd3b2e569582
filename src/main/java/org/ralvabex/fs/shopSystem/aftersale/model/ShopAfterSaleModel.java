/*
 * Lombok-generated data holder for one after-sale case, carrying order and shop ids, amounts,
 * receiver address, delivery info and product lines; serializable so it can be stored or
 * transferred as a whole.
 */
package org.ralvabex.fs.shopSystem.aftersale.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.ralvabex.fs.shopSystem.address.common.ShopAddressModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderDeliveryModel;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderProductModel;

/**
 * callSuper false makes equals and hashCode compare only the fields declared here.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class ShopAfterSaleModel implements Serializable {
    String id;
    String orderId;
    String businessId;
    String shopId;
    String shopName;
    /**
     * Amounts are strings, so no arithmetic or rounding happens in this class.
     */
    String payAmount;                  //支付金额
    String totalTransportAmount;       //运费金额
    ShopAddressModel receiver;         //收货人地址
    ShopOrderDeliveryModel delivery;   //物流信息
    /**
     * Holds a ShopAfterSaleStatus code; ShopAfterSaleStatus.valueOf maps codes outside -1 and 1 to
     * 6 to null.
     */
    int status;                        //售后状态
    String note;
    String createTime;
    String paymentTime;
    String msg;
    List<ShopOrderProductModel> items;
}
