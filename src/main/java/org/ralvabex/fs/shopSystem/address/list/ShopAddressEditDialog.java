/*
 * The dialog works on its own copy in model. onCreate fills the form from it, and the area
 * selector writes province, city and region ids and names straight into the copy. Save copies the
 * three text fields in, then passes the copy to OnSaveListener.save and dismisses. Cancel just
 * dismisses, so nothing changes.
 */
package org.ralvabex.fs.shopSystem.address.list;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.shopSystem.address.area.ShopAreaSelectorView;
import org.ralvabex.fs.shopSystem.address.common.AreaLevModel;
import org.ralvabex.fs.shopSystem.address.common.ShopAddressModel;

/**
 * 新增或编辑一个地址。省市区用 ShopAreaSelectorView 选择；保存时把填好的副本交给回调，原地址不变。
 */
public class ShopAddressEditDialog extends Dialog {
    private ShopAddressModel model;
    private OnSaveListener onSaveListener;
    private EditText nameText;
    private EditText mobileText;
    private EditText detailText;
    private TextView areaText;
    private ShopAreaSelectorView areaSelectorView;

    public interface OnSaveListener {
        void save(ShopAddressModel model);
    }

    /**
     * model 为 null 时新增
     */
    public ShopAddressEditDialog(Context context, ShopAddressModel model, OnSaveListener onSaveListener) {
        super(context, R.style.style_permission_dialog);
        // The Gson round trip makes a deep copy, so edits in the dialog never touch the caller's
        // object.
        this.model = model == null ? new ShopAddressModel() : new Gson().fromJson(new Gson().toJson(model), ShopAddressModel.class);
        this.onSaveListener = onSaveListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_address_edit_dialog_layout);
        ((TextView) findViewById(R.id.shop_address_edit_dialog_title)).setText(model.getId() == null ? "新增收货地址" : "编辑收货地址");
        // These fields are only filled in onCreate, so showArea and the listeners must not run
        // before the dialog is created.
        nameText = findViewById(R.id.shop_address_edit_dialog_name);
        mobileText = findViewById(R.id.shop_address_edit_dialog_mobile);
        detailText = findViewById(R.id.shop_address_edit_dialog_detail);
        areaText = findViewById(R.id.shop_address_edit_dialog_area);
        areaSelectorView = findViewById(R.id.shop_address_edit_dialog_area_selector);
        nameText.setText(model.getName());
        mobileText.setText(model.getMobile());
        detailText.setText(model.getDetailAddress());
        showArea();
        areaText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAreaSelector();
            }
        });
        findViewById(R.id.shop_address_edit_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.shop_address_edit_dialog_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No fields are checked here; empty text is saved as "".
                model.setName(nameText.getText().toString());
                model.setMobile(mobileText.getText().toString());
                model.setDetailAddress(detailText.getText().toString());
                // onSaveListener must not be null, since it is called without a check.
                onSaveListener.save(model);
                dismiss();
            }
        });
    }

    /**
     * 已有的省市区作为初始路径；每级的 offset 是从根 "0" 起的 id 路径
     */
    private void openAreaSelector() {
        AreaLevModel province = null;
        AreaLevModel city = null;
        AreaLevModel region = null;
        // Without a province id, the selector opens with no initial path.
        if (model.getProvinceId() != null) {
            String offset = "0," + model.getProvinceId();
            province = new AreaLevModel(model.getProvinceId(), model.getProvinceName(), offset);
            // Each level's offset extends its parent's. Province id "10", city "1001" and region
            // "100101" give "0,10", "0,10,1001" and "0,10,1001,100101".
            offset = offset + "," + model.getCityId();
            city = new AreaLevModel(model.getCityId(), model.getCityName(), offset);
            offset = offset + "," + model.getRegionId();
            region = new AreaLevModel(model.getRegionId(), model.getRegionName(), offset);
        }
        areaSelectorView.setVisibility(View.VISIBLE);
        areaSelectorView.setup(province, city, region, new ShopAreaSelectorView.ShopAreaSelectorViewCallback() {
            @Override
            public void ok(List<AreaLevModel> areaLevs) {
                // Index 0 is read without a check, so the selector must return at least one level.
                // A shorter list sets the missing city or region to null, clearing the old values.
                AreaLevModel p = areaLevs.get(0);
                AreaLevModel c = areaLevs.size() > 1 ? areaLevs.get(1) : null;
                AreaLevModel r = areaLevs.size() > 2 ? areaLevs.get(2) : null;
                model.setProvinceId(p.getId());
                model.setProvinceName(p.getTitle());
                model.setCityId(c == null ? null : c.getId());
                model.setCityName(c == null ? null : c.getTitle());
                model.setRegionId(r == null ? null : r.getId());
                model.setRegionName(r == null ? null : r.getTitle());
                showArea();
                // The selector is hidden again after a pick or a cancel; only ok changes the
                // model.
                areaSelectorView.setVisibility(View.GONE);
            }

            @Override
            public void cancel() {
                areaSelectorView.setVisibility(View.GONE);
            }
        });
    }

    private void showArea() {
        // Whether an area is set depends only on the province name; with no name the field stays
        // empty.
        if (model.getProvinceName() == null) {
            areaText.setText("");
        } else {
            areaText.setText(model.getProvinceName() + " " + model.getCityName() + " " + model.getRegionName());
        }
    }
}
