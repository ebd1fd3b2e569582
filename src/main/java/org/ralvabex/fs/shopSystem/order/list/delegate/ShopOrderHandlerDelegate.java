/*
 * Draws the action-button row of an order in the list. HANDLER items carry a ShopOrderModel, and
 * convert passes it, together with the callback given at construction, to ShopOrderHandlerBuilder,
 * which fills the row's button container. Every row bound by one delegate shares that single
 * callback.
 */
package org.ralvabex.fs.shopSystem.order.list.delegate;

import android.support.annotation.NonNull;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderHandlerBuilder;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewItem;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewTypeEnum;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderModel;

/**
 * 操作Item视图
 */
public class ShopOrderHandlerDelegate implements ItemViewDelegate<ShopOrderViewItem> {

    private ShopOrderHandlerCallback callback;

    public ShopOrderHandlerDelegate(@NonNull ShopOrderHandlerCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean isForViewType(ShopOrderViewItem item, int position) {
        return item.getType() == ShopOrderViewTypeEnum.HANDLER;
    }

    @Override
    public void convert(ViewHolder holder, ShopOrderViewItem item, int position) {
        // The cast requires HANDLER items to carry a ShopOrderModel. Any other data would throw
        // ClassCastException during binding.
        ShopOrderModel data = (ShopOrderModel) item.getData();
        ShopOrderHandlerBuilder.builder().callback(callback).model(data).build()
                .refreshBtn(holder.getView(R.id.act_shop_order_item_handler_container));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.act_shop_order_item_handler;
    }
}
