/*
 * Binds one address row per model and forwards taps on its set-default, edit and delete buttons to
 * an ItemCallBack, leaving all requests and dialogs to the caller. Each row shows either the
 * default badge or the set-default button, never both.
 */
package org.ralvabex.fs.shopSystem.address.list;

import android.content.Context;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.address.common.ShopAddressModel;

/**
 * 地址行：收货人、手机号、省市区和详细地址，默认标记，以及设为默认、编辑、删除按钮
 */
public class ShopAddressListAdapter extends CommonAdapter<ShopAddressModel> {
    private ItemCallBack callBack;

    /**
     * Implemented by the list activity; each method receives the model of the row whose button was
     * tapped.
     */
    public interface ItemCallBack {
        void setDefault(ShopAddressModel model);

        void edit(ShopAddressModel model);

        void delete(ShopAddressModel model);
    }

    public ShopAddressListAdapter(Context context, List<ShopAddressModel> list, ItemCallBack callBack) {
        super(context, R.layout.act_shop_address_list_item, list);
        this.callBack = callBack;
    }

    @Override
    protected void convert(ViewHolder holder, final ShopAddressModel model, int position) {
        // Boolean.TRUE.equals treats a null isDefault as not default instead of failing on
        // unboxing.
        boolean isDefault = Boolean.TRUE.equals(model.getIsDefault());
        // The address line joins province, city, region and detail with no separator, so the parts
        // "A", "B", "C" and "12 Road" show as "ABC12 Road".
        holder.setText(R.id.act_shop_address_list_item_name, model.getName())
                .setText(R.id.act_shop_address_list_item_mobile, model.getMobile())
                .setText(R.id.act_shop_address_list_item_address, model.getProvinceName() + model.getCityName() + model.getRegionName() + model.getDetailAddress())
                .setVisible(R.id.act_shop_address_list_item_default, isDefault)
                .setVisible(R.id.act_shop_address_list_item_set_default, !isDefault);
        // Listeners are set again on every bind because recycled holders keep the previous row's
        // listener; the final model ties each tap to the row being bound now.
        holder.getView(R.id.act_shop_address_list_item_set_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.setDefault(model);
            }
        });
        holder.getView(R.id.act_shop_address_list_item_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.edit(model);
            }
        });
        holder.getView(R.id.act_shop_address_list_item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.delete(model);
            }
        });
    }
}
