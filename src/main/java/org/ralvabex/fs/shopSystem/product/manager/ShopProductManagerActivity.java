/*
 * Hosts a category list fragment and a product list fragment, with a keyword box and a search
 * button. initData finds both fragments, registers this activity as the category callback and
 * loads both lists. Picking a category, pressing Enter in the box or tapping the button each pass
 * the stored cateId and the current keyword to the list fragment and reload it.
 */
package org.ralvabex.fs.shopSystem.product.manager;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.AppBaseActivity;
import org.ralvabex.fs.shopSystem.product.cate.ShopProductCateListFragment;
import org.ralvabex.fs.shopSystem.product.list.ShopProductListFragment;
import org.ralvabex.fs.shopSystem.product.model.ShopProductCateModel;

public class ShopProductManagerActivity extends AppBaseActivity implements ShopProductManagerCallback {
    ShopProductCateListFragment cateListFragment;
    ShopProductListFragment listFragment;
    @BindView(R.id.act_shop_product_manager_keyword)
    EditText keywordEditText;

    /**
     * Null until a category is picked, so earlier searches pass a null category.
     */
    String cateId;

    public static void start(Context context) {
        Intent intent = new Intent(context, ShopProductManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_shop_product_manager;
    }


    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {
        setSupportToolBar("商品");
    }

    InputMethodManager manager;

    @Override
    protected void initData() {
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        keywordEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-down half of Enter triggers a search, so one press reloads once.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (manager.isActive())
                        // 查找EditView所在的窗口
                        manager.hideSoftInputFromWindow(keywordEditText.getApplicationWindowToken(), 0);
                    listFragment.updateDTO(cateId, keywordEditText.getText().toString());
                    listFragment.onRefresh();
                }
                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });
        cateListFragment = (ShopProductCateListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.act_shop_product_manager_cate);

        // Both fragments come from the layout by id. The key listener above reads listFragment
        // only when a key arrives, which is after this assignment.
        listFragment = (ShopProductListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.act_shop_product_manager_list);
        // Registered before any category can be picked, so onUpdateCate receives the choice.
        cateListFragment.setCallback(this);

        cateListFragment.onRefresh();

        listFragment.onRefresh();

    }

    @OnClick(R.id.act_shop_product_manager_btn)
    void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.act_shop_product_manager_btn:
                // Same search as the Enter key, but without hiding the keyboard.
                listFragment.updateDTO(cateId, keywordEditText.getText().toString());
                listFragment.onRefresh();
                break;
        }
    }


    @Override
    public void onUpdateCate(ShopProductCateModel model) {
        // Changing the category keeps the keyword currently typed, and reloads the products.
        cateId = model.getId();
        listFragment.updateDTO(cateId, keywordEditText.getText().toString());
        listFragment.onRefresh();
        listFragment.onRefresh();
    }
}
