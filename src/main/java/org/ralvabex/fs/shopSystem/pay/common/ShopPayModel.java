/*
 * One selectable payment method row: title and thumb fill the row in ShopPayListAdapter, and type
 * selects the payment path through ShopPayTypeEnum.valueOf.
 */
package org.ralvabex.fs.shopSystem.pay.common;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.ralvabex.fs.common.IRecyclerViewItem;

@Data
@NoArgsConstructor
public class ShopPayModel implements IRecyclerViewItem, Serializable {

    String title;
    /**
     * 缩略图
     */
    String thumb;
    /**
     * {@link ShopPayTypeEnum}
     */
    int type;
}
