/*
 * Lets the category list report a picked category to its host screen.
 */
package org.ralvabex.fs.shopSystem.product.manager;

import org.ralvabex.fs.shopSystem.product.model.ShopProductCateModel;

public interface ShopProductManagerCallback {
    void onUpdateCate(ShopProductCateModel model);
}
