/*
 * Exercises product browsing, detail and purchase screens under Robolectric against the reset
 * BackendStandIn store. The manager screen is checked for category filtering, keyword search,
 * category paging and opening a detail through a Serializable MODEL extra. Detail tests build the
 * screen from a model carrying only an id through openDetail, which waits until the full product
 * has loaded. The cart and buy-now tests log in first and then check the stored carts records or
 * the started order-confirm intent.
 */
package org.ralvabex.fs.shopSystem.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.shopSystem.ShopAViews;
import org.ralvabex.fs.shopSystem.order.confirm.ShopOrderConfirmActivity;
import org.ralvabex.fs.shopSystem.product.detail.ShopProductDetailActivity;
import org.ralvabex.fs.shopSystem.product.manager.ShopProductManagerActivity;
import org.ralvabex.fs.shopSystem.product.model.ShopProductModel;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ShopProductTest {

    @Before
    public void setUp() {
        TestSupport.backend();
        // Each test gets fresh seeded products, categories and carts, so cart writes from one test
        // don't leak into another.
        BackendStandIn.reset();
    }

    @Test
    public void browseByCategoryAndSearch() {
        Activity a = Robolectric.buildActivity(ShopProductManagerActivity.class).setup().get();
        // Waiting for a known product signals that the first product page has loaded.
        TestSupport.waitUntil(() -> ShopAViews.texts(a, R.id.act_shop_product_list_item_title).contains("爱心保温杯"));
        List<String> cates = ShopAViews.texts(a, R.id.act_shop_product_cate_item_title);
        // The first category entry is the all-products entry, ahead of the real categories.
        assertEquals("全部", cates.get(0));

        ShopAViews.row(ShopAViews.all(a, R.id.act_shop_product_cate_item_title).get(cates.indexOf("数码电器"))).performClick();
        // Both conditions are needed: the filtered list must show the earphones and must also have
        // dropped the mug from the unfiltered list.
        TestSupport.waitUntil(() -> ShopAViews.texts(a, R.id.act_shop_product_list_item_title).contains("蓝牙耳机")
                && !ShopAViews.texts(a, R.id.act_shop_product_list_item_title).contains("爱心保温杯"));

        // Choosing the first entry again widens the search below to all categories.
        ShopAViews.row(ShopAViews.all(a, R.id.act_shop_product_cate_item_title).get(0)).performClick();
        ((EditText) a.findViewById(R.id.act_shop_product_manager_keyword)).setText("大米");
        a.findViewById(R.id.act_shop_product_manager_btn).performClick();
        TestSupport.waitUntil(() -> ShopAViews.texts(a, R.id.act_shop_product_list_item_title).size() == 1);
        assertEquals("助农大米5kg", ShopAViews.texts(a, R.id.act_shop_product_list_item_title).get(0));
        // Prices are shown with the yuan sign and two decimals.
        assertEquals("￥59.00", ShopAViews.texts(a, R.id.act_shop_product_list_item_price).get(0));

        // a tap on the product opens its detail
        ShopAViews.row(ShopAViews.all(a, R.id.act_shop_product_list_item_title).get(0)).performClick();
        // getNextStartedActivity removes the intent from the queue, so it can be read only once.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("G3", ((ShopProductModel) next.getSerializableExtra("MODEL")).getId());
    }

    @Test
    public void categoriesOverPages() {
        // With two categories per page, the first load shows three entries: the all entry plus two
        // real categories.
        BackendStandIn.setDefaultPageSize(2);
        Activity a = Robolectric.buildActivity(ShopProductManagerActivity.class).setup().get();
        TestSupport.waitUntil(() -> ShopAViews.texts(a, R.id.act_shop_product_cate_item_title).size() == 3);
        ((RecyclerView) ShopAViews.row(ShopAViews.all(a, R.id.act_shop_product_cate_item_title).get(0)).getParent()).scrollToPosition(2);
        TestSupport.waitUntil(() -> ShopAViews.texts(a, R.id.act_shop_product_cate_item_title).contains("图书文创"));
        // All four real categories, taken from two pages, appear once each and in order behind the
        // all entry.
        assertEquals("[全部, 生活用品, 食品饮料, 数码电器, 图书文创]", ShopAViews.texts(a, R.id.act_shop_product_cate_item_title).toString());
    }

    /**
     * Only the id is set on the model; an enabled add-to-cart button marks that the rest of the
     * product has been fetched.
     */
    private Activity openDetail(String id) {
        ShopProductModel model = new ShopProductModel();
        model.setId(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopProductDetailActivity.class);
        intent.putExtra("MODEL", model);
        Activity a = Robolectric.buildActivity(ShopProductDetailActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> a.findViewById(R.id.act_shop_product_detail_add_cart).isEnabled());
        return a;
    }

    @Test
    public void detailFromIdOnly() {
        Activity a = openDetail("G5");
        assertEquals("蓝牙耳机", ((TextView) a.findViewById(R.id.act_shop_product_detail_title)).getText().toString());
        assertEquals("￥129.00", ((TextView) a.findViewById(R.id.act_shop_product_detail_price)).getText().toString());
        assertEquals("库存105", ((TextView) a.findViewById(R.id.act_shop_product_detail_stock)).getText().toString());
        // The quantity picker starts at 1.
        assertEquals("1", ((TextView) a.findViewById(R.id.act_shop_product_stock_count_view_num)).getText().toString());
    }

    @Test
    public void addToCart() {
        TestSupport.loginAsTestUser();
        Activity a = openDetail("G4");
        // One tap on the add button raises the quantity from 1 to 2, which the stored cart row's
        // num must match.
        a.findViewById(R.id.act_shop_product_stock_count_view_add).performClick();
        a.findViewById(R.id.act_shop_product_detail_add_cart).performClick();
        TestSupport.waitUntil(() -> ShopAViews.stored("carts", "goodsId", "G4") != null);
        assertEquals(2, ShopAViews.stored("carts", "goodsId", "G4").get("num").getAsInt());
    }

    @Test
    public void buyNow() {
        TestSupport.loginAsTestUser();
        Activity a = openDetail("G6");
        a.findViewById(R.id.act_shop_product_detail_buy).performClick();
        // peek leaves the intent queued, so the following get still returns it.
        TestSupport.waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopOrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra("MODEL"));
        // Buying now goes straight to order confirmation and writes no cart row.
        assertNull(ShopAViews.stored("carts", "goodsId", "G6"));
    }
}
