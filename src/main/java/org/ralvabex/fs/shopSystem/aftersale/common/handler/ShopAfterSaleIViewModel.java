package org.ralvabex.fs.shopSystem.aftersale.common.handler;

import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleModel;

/**
 * Only cancel is called from the callback in ShopAfterSaleHandlerCallbackBuilder.
 */
public interface ShopAfterSaleIViewModel {
    void apply(ShopAfterSaleModel model);
    void delivery(ShopAfterSaleModel model);
    void cancel(ShopAfterSaleModel model);
}
