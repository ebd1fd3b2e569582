/*
 * Shows a product search screen: a keyword field and a search button above an embedded
 * ShopProductListFragment, optionally scoped by a category id and titled from the launching
 * intent. afterBind reads the extras, finds the fragment and triggers a first refresh. After that,
 * both the Enter key and the search button push the current category id and keyword into the
 * fragment with updateDTO and then call onRefresh.
 */
package org.ralvabex.fs.shopSystem.product.search;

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
import org.ralvabex.fs.shopSystem.product.list.ShopProductListFragment;

/**
 * 商品搜索
 */
public class ShopProductSearchActivity extends AppBaseActivity {

    /**
     * Intent extra keys shared by start and afterBind; both sides must use the same strings or the
     * extras read back as null.
     */
    private static final String CATE_ID = "CATE_ID";
    private static final String TITLE = "TITLE";
    @BindView(R.id.act_shop_product_search_keyword)
    EditText keywordEditText;
    ShopProductListFragment listFragment;

    String cateId;
    InputMethodManager manager;

    /**
     * Launches scoped to a category; a null title falls back to the default toolbar text in
     * afterBind.
     */
    public static void start(Context context, String cateId, String title) {
        Intent starter = new Intent(context, ShopProductSearchActivity.class);
        starter.putExtra(CATE_ID, cateId);
        starter.putExtra(TITLE, title);
        context.startActivity(starter);
    }

    /**
     * Launches with no extras, so cateId stays null and the first refresh runs without any
     * updateDTO call.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ShopProductSearchActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_shop_product_search;
    }

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {
    }

    @Override
    protected void afterBind(Intent intent) {
        super.afterBind(intent);

        cateId = intent.getStringExtra(CATE_ID);

        String title = intent.getStringExtra(TITLE);
        if (title != null) {
            setSupportToolBar(title);
        } else {
            setSupportToolBar("商品");
        }

        // The fragment is declared in the layout, so it can be found by id here once the content
        // view has been set.
        listFragment = (ShopProductListFragment) getSupportFragmentManager().findFragmentById(R.id.act_shop_product_search_list);
        // Only a category-scoped launch seeds the fragment before the first refresh, and the
        // keyword is normally still empty at this point.
        if (cateId != null) {
            listFragment.updateDTO(cateId, keywordEditText.getText().toString());
        }

        listFragment.onRefresh();

        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        keywordEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Reacting only to ACTION_DOWN keeps one Enter press from searching twice, once on
                // key down and once on key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (manager.isActive())
                        manager.hideSoftInputFromWindow(keywordEditText.getApplicationWindowToken(), 0);

                    listFragment.updateDTO(cateId, keywordEditText.getText().toString());
                    listFragment.onRefresh();
                }

                // Returning false leaves the key event unconsumed, so the EditText's own key
                // handling still runs.
                return false;
            }
        });
    }


    @Override
    protected void initData() {

    }

    @OnClick(R.id.act_shop_product_search_btn)
    void onClick(View view) {
        // The id check guards the shared handler name, although only the search button is bound to
        // it.
        if (view.getId() == R.id.act_shop_product_search_btn) {
            listFragment.updateDTO(cateId, keywordEditText.getText().toString());
            listFragment.onRefresh();
        }
    }

}
