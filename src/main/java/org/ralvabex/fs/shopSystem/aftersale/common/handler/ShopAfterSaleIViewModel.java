package org.ralvabex.fs.shopSystem.aftersale.common.handler;

import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleModel;

/**
 * Cancel and delivery are called from the callback in ShopAfterSaleHandlerCallbackBuilder.
 */
public interface ShopAfterSaleIViewModel {
    void apply(ShopAfterSaleModel model);
    void delivery(ShopAfterSaleModel model);
    void cancel(ShopAfterSaleModel model);
}
