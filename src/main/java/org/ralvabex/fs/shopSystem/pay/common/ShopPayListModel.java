/*
 * Concrete list type, so DefaultCallback can take ShopPayListModel.class as its class token.
 */
package org.ralvabex.fs.shopSystem.pay.common;

import java.util.ArrayList;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class ShopPayListModel extends ArrayList<ShopPayModel> {
}
