/*
 * One list row: its kind, title, own and parent ids, and a type-dependent payload. Lombok
 * generates the accessors and constructors.
 */
package org.ralvabex.fs.shopSystem.aftersale.common;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@Data
@NoArgsConstructor
public class ShopAfterSaleViewItem {
    private ShopAfterSaleViewItemType type;
    private String title;
    private String id;
    private String pid;
    private Object data;
}
