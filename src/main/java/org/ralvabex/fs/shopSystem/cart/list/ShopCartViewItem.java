/*
 * One cart list row: header or item type, its model, ids and a selection flag that starts
 * unselected.
 */
package org.ralvabex.fs.shopSystem.cart.list;

import lombok.Data;

@Data
public class ShopCartViewItem {
    private ShopCartViewTypeEnum type;
    private Object data;
    private String id;
    private String pid;
    private boolean isSelect = false;
}
