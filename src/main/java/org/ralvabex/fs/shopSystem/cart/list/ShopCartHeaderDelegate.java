/*
 * Renders a shop header row in the cart: the shop name and a selected or unselected marker. One
 * shared click listener reads the row's ShopCartViewItem from the view tag and passes it to the
 * selection callback. Recycled views change rows, so the tag is set again on every bind.
 */
package org.ralvabex.fs.shopSystem.cart.list;

import android.view.View;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.cart.common.ShopCartShopModel;

public class ShopCartHeaderDelegate implements ItemViewDelegate<ShopCartViewItem> {

    /**
     * Set by the activity to the view model's callback; while it is null, taps on the marker are
     * ignored.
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

    @Override
    public int getItemViewLayoutId() {
        return R.layout.act_shop_cart_header;
    }

    @Override
    public boolean isForViewType(ShopCartViewItem item, int position) {
        return item.getType() == ShopCartViewTypeEnum.header;
    }

    @Override
    public void convert(ViewHolder holder, ShopCartViewItem t, int position) {
        // A header row's data must be a ShopCartShopModel, otherwise the cast fails.
        ShopCartShopModel model = (ShopCartShopModel) t.getData();
        // The listener is attached once per recycled view; the tag set on the next line ties it to
        // the row being bound.
        if (!holder.getView(R.id.act_shop_cart_header_select).hasOnClickListeners()) {
            holder.getView(R.id.act_shop_cart_header_select).setOnClickListener(selectListener);
        }
        holder.getView(R.id.act_shop_cart_header_select).setTag(t);
        // Exactly one of the two marker views is visible, chosen by isSelect.
        if (t.isSelect()) {
            holder.setVisible(R.id.act_shop_cart_header_select_n, false);
            holder.setVisible(R.id.act_shop_cart_header_select_s, true);
        } else {
            holder.setVisible(R.id.act_shop_cart_header_select_n, true);
            holder.setVisible(R.id.act_shop_cart_header_select_s, false);
        }

        holder.setText(R.id.act_shop_cart_header_title, model.getShopName());

    }
}
