/*
 * One screen row: its row kind, payload object, own id and parent id.
 */
package org.ralvabex.fs.shopSystem.order.common;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class ShopOrderViewItem {
    private ShopOrderViewTypeEnum type;
    private Object data;
    private String id;
    private String pid;


}
