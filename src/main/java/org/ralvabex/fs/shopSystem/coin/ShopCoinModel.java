/*
 * One coin record; Lombok @Data generates accessors for its string fields.
 */
package org.ralvabex.fs.shopSystem.coin;

import lombok.Data;

@Data
public class ShopCoinModel {

    private String title;

    private String num;

    private String event;

    private String createTime;
}
