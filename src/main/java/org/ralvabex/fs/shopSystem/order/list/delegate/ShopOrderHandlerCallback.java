/*
 * Actions that an order row's buttons can trigger, each given the non-null order the row shows.
 * ShopOrderHandlerCallbackBuilder supplies the implementation.
 */
package org.ralvabex.fs.shopSystem.order.list.delegate;

import android.support.annotation.NonNull;

import org.ralvabex.fs.shopSystem.order.model.ShopOrderModel;

/**
 * 订单操作：回调
 */
public interface ShopOrderHandlerCallback {

    void pay(@NonNull ShopOrderModel model);

    void receive(@NonNull ShopOrderModel model);

    void comment(@NonNull ShopOrderModel model);

    void ship(@NonNull ShopOrderModel model);

    void cancel(@NonNull ShopOrderModel model);

    void delete(@NonNull ShopOrderModel model);

    /**
     * applyAfterSale starts a new request from the order, while afterSale opens an existing
     * record.
     */
    void applyAfterSale(@NonNull ShopOrderModel model);

    void afterSale(@NonNull ShopOrderModel model);

    void detail(@NonNull ShopOrderModel model);

    void remind(@NonNull ShopOrderModel model);

}
