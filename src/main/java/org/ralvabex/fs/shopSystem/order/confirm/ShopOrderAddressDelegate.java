/*
 * Renders the delivery-address row of the order confirmation list, showing either an empty-address
 * prompt or the chosen address's name, mobile and full location. Both click listeners are created
 * once per delegate and shared by all holders. Each bind stores the current row item as the view
 * tag, and clicks are forwarded to the ClickCallBack given to the constructor.
 */
package org.ralvabex.fs.shopSystem.order.confirm;

import android.view.View;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.address.common.ShopAddressModel;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewItem;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewTypeEnum;

public class ShopOrderAddressDelegate implements ItemViewDelegate<ShopOrderViewItem> {
    /**
     * May be null, in which case both listeners ignore clicks.
     */
    private ClickCallBack clickCallBack;

    public ShopOrderAddressDelegate(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public boolean isForViewType(ShopOrderViewItem item, int position) {
        return item.getType() == ShopOrderViewTypeEnum.ADDRESS;
    }

    public interface ClickCallBack {
        void edit(ShopAddressModel item);
    }

    /**
     * Attached to the no-address prompt, and always reports null because that row has no address
     * yet.
     */
    View.OnClickListener addressListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickCallBack != null) {
                clickCallBack.edit(null);
            }
        }
    };

    /**
     * Reads the row item from the view's tag, so convert must set the tag before any click. The
     * item's data is cast to ShopAddressModel and passed on only when it is non-null.
     */
    View.OnClickListener okAddressListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ShopOrderViewItem viewItem = (ShopOrderViewItem) v.getTag();
            if (clickCallBack != null && viewItem.getData() != null) {
                clickCallBack.edit((ShopAddressModel) viewItem.getData());
            }
        }
    };

    @Override
    public void convert(ViewHolder holder, ShopOrderViewItem viewItem, int position) {
        ShopAddressModel address = null;
        if (viewItem.getData() instanceof ShopAddressModel) {
            address = (ShopAddressModel) viewItem.getData();
        }

        // The listener is attached only the first time a holder is bound. Later binds reuse it and
        // only refresh the tag, which points it at the row now shown.
        if (!holder.getView(R.id.act_shop_order_confirm_address_false).hasOnClickListeners()) {
            holder.getView(R.id.act_shop_order_confirm_address_false).setOnClickListener(addressListener);
        }
        holder.getView(R.id.act_shop_order_confirm_address_false).setTag(viewItem);

        if (!holder.getView(R.id.act_shop_order_confirm_address_ok).hasOnClickListeners()) {
            holder.getView(R.id.act_shop_order_confirm_address_ok).setOnClickListener(okAddressListener);
        }
        holder.getView(R.id.act_shop_order_confirm_address_ok).setTag(viewItem);

        // Data that is null or not a ShopAddressModel shows the prompt. Otherwise the detail line
        // joins province, city, region and street with no separators, e.g. "P" + "C" + "R" + "12
        // Road" gives "PCR12 Road".
        if (address == null) {
            holder.setVisible(R.id.act_shop_order_confirm_address_false, true)
                    .setVisible(R.id.act_shop_order_confirm_address_ok, false);
        } else {
            holder.setVisible(R.id.act_shop_order_confirm_address_false, false)
                    .setVisible(R.id.act_shop_order_confirm_address_ok, true)
                    .setText(R.id.act_shop_order_confirm_address_name, address.getName())
                    .setText(R.id.act_shop_order_confirm_address_mobile, address.getMobile())
                    .setText(R.id.act_shop_order_confirm_address_detail, address.getProvinceName() + address.getCityName() + address.getRegionName() + address.getDetailAddress());
        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.act_shop_order_confirm_address;
    }
}
