/*
 * Contract for view models that hand out a LoadingStateManager.
 */
package org.ralvabex.fs.shopSystem.order.common;

import org.ralvabex.fs.shopSystem.aftersale.list.LoadingStateManager;

public interface ShopOrderIViewModel {
    LoadingStateManager getLoadingStateManager();

}
