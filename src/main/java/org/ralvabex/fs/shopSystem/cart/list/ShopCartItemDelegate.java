/*
 * Renders a cart item row: selection marker, delete button, quantity stepper, thumbnail, name,
 * introduction and unit price. Select and delete taps go through shared listeners that read the
 * current ShopCartViewItem from the view tag and call the callback's click or delete. Quantity
 * changes from ShopProductStockCountView reach changeNum only when the view reports them as valid.
 */
package org.ralvabex.fs.shopSystem.cart.list;

import android.view.View;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.cart.common.ShopCartItemModel;
import org.ralvabex.fs.shopSystem.product.detail.ShopProductStockCountView;

public class ShopCartItemDelegate implements ItemViewDelegate<ShopCartViewItem> {
    /**
     * Set by the activity from the view model; the select and delete listeners skip their call
     * while it is null.
     */
    ShopCartSelectCallback cartSelectCallback;

    public void setCartSelectCallback(ShopCartSelectCallback cartSelectCallback) {
        this.cartSelectCallback = cartSelectCallback;
    }

    private View.OnClickListener selectListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (cartSelectCallback != null) {
                ShopCartViewItem item = (ShopCartViewItem) v.getTag();
                cartSelectCallback.click(item);
            }
        }
    };
    private View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (cartSelectCallback != null) {
                ShopCartViewItem item = (ShopCartViewItem) v.getTag();
                cartSelectCallback.delete(item);
            }
        }
    };

    @Override
    public int getItemViewLayoutId() {
        return R.layout.act_shop_cart_item;
    }

    @Override
    public boolean isForViewType(ShopCartViewItem item, int position) {
        return item.getType() == ShopCartViewTypeEnum.item;
    }

    @Override
    public void convert(final ViewHolder holder, ShopCartViewItem t, int position) {
        // Item rows carry a ShopCartItemModel as their data.
        ShopCartItemModel model = (ShopCartItemModel) t.getData();
        // Each listener is attached only once per recycled view; the tags set below bind it to the
        // row currently shown.
        if (!holder.getView(R.id.act_shop_cart_item_select).hasOnClickListeners()) {
            holder.getView(R.id.act_shop_cart_item_select).setOnClickListener(selectListener);
        }
        if (!holder.getView(R.id.act_shop_cart_item_delete).hasOnClickListeners()) {
            holder.getView(R.id.act_shop_cart_item_delete).setOnClickListener(deleteListener);
        }
        holder.getView(R.id.act_shop_cart_item_delete).setTag(t);
        holder.getView(R.id.act_shop_cart_item_select).setTag(t);
        if (t.isSelect()) {
            holder.setVisible(R.id.act_shop_cart_item_select_n, false);
            holder.setVisible(R.id.act_shop_cart_item_select_s, true);
        } else {
            holder.setVisible(R.id.act_shop_cart_item_select_n, true);
            holder.setVisible(R.id.act_shop_cart_item_select_s, false);
        }
        // The stepper's change callback reads the row back from this tag when a change happens.
        ShopProductStockCountView countView = holder.getView(R.id.act_shop_cart_item_count);
        holder.getView(R.id.act_shop_cart_item_count).setTag(t);
        // Filled before the callback is set, so showing a row sends no quantity update.
        countView.setCallBack(null);
        countView.setup(model.getStock(), model.getNum());
        countView.setCallBack(new ShopProductStockCountView.CallBack() {
            @Override
            public void onChange(boolean isValid, int count) {
                // Changes reported as invalid are dropped here, so changeNum is only reached with
                // isValid true.
                if (isValid) {
                    ShopCartViewItem item = (ShopCartViewItem) holder.getView(R.id.act_shop_cart_item_count).getTag();
                    cartSelectCallback.changeNum(isValid, item, count);
                }
            }
        });

        // The thumbnail loads from the model's URL, and the unit price string is shown as given,
        // without a currency prefix.
        holder.loadUrl(R.id.act_shop_cart_item_thumb, model.getThumb()).setText(R.id.act_shop_cart_item_title, model.getGoodsName()).setText(R.id.act_shop_cart_item_subtitle, model.getIntroduction())

                .setText(R.id.act_shop_cart_item_price, model.getUnitPrice());


    }
}
