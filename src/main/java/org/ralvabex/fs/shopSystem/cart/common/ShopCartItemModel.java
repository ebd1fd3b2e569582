/*
 * Lombok data holder for one cart line, with goods details, stock, prices and quantity;
 * serializable.
 */
package org.ralvabex.fs.shopSystem.cart.common;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class ShopCartItemModel implements Serializable {
    String id;          //购物车ID
    String goodsId;
    String goodsName;
    String thumb;
    String introduction;
    String shopName;
    String shopId;
    /**
     * stock and num default to 0 when unset.
     */
    int stock = 0;            //库存量
    String unitPrice;   //购物车单价
    String marketPrice; //划线价格
    int num = 0;              //购物车添加数量
}
