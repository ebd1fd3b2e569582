package org.ralvabex.fs.shopSystem.aftersale.common.handler;

import android.support.annotation.NonNull;

import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleModel;

/**
 * Actions fired by the after-sale row buttons. Each receives the model the row was built from.
 */
public interface ShopAfterSaleHandlerCallback {
    /**
     * 申请
     * @param model 售后信息
     */
    void apply(@NonNull ShopAfterSaleModel model);

    /**
     * 发货
     * @param model 售后信息
     */
    void delivery(@NonNull ShopAfterSaleModel model);

    /**
     * 取消
     * @param model 售后信息
     */
    void cancel(@NonNull ShopAfterSaleModel model);

    /**
     * 详情
     * @param model 售后信息
     */
    void detail(@NonNull ShopAfterSaleModel model);
}
