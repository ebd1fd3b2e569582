/*
 * Robolectric tests of the cart screen. They cover selecting rows to form a total and the submit
 * count, raising a quantity, typing a count too long for an int, deleting a row, and moving to
 * order confirmation. setUp resets the backend, logs in, builds the cart screen and waits until
 * "环保购物袋" is listed. The item helper finds a view inside the row with a given title, and total
 * reads the price text. Stored cart quantities are read back with ShopAViews.stored.
 */
package org.ralvabex.fs.shopSystem.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.shopSystem.ShopAViews;
import org.ralvabex.fs.shopSystem.cart.list.ShopCartActivity;
import org.ralvabex.fs.shopSystem.order.confirm.ShopOrderConfirmActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.BackendStandIn;

/**
 * The w400dp-h1600dp qualifier fixes the emulated screen at 400dp wide and 1600dp high.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ShopCartTest {
    /**
     * A new cart screen is built for each test in setUp.
     */
    private Activity cart;

    @Before
    public void setUp() {
        TestSupport.backend();
        BackendStandIn.reset();
        TestSupport.loginAsTestUser();
        cart = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        TestSupport.waitUntil(() -> ShopAViews.texts(cart, R.id.act_shop_cart_item_title).contains("环保购物袋"));
        // Settling here lets pending work finish before tests check that the stored count of G1 is
        // still 2.
        TestSupport.settle();
    }

    private View item(String name, int id) {
        // The row index comes from the position of the title. For a title that isn't listed,
        // indexOf gives -1 and the get on the next line throws.
        int i = ShopAViews.texts(cart, R.id.act_shop_cart_item_title).indexOf(name);
        // The view with the given id is looked up only inside the row that holds that title, not
        // across the whole screen.
        return ShopAViews.row(ShopAViews.all(cart, R.id.act_shop_cart_item_title).get(i)).findViewById(id);
    }

    private String total() {
        return ((TextView) cart.findViewById(R.id.act_shop_cart_total_price)).getText().toString();
    }

    @Test
    public void selectionAndTotal() {
        // showing the rows sent no quantity update
        assertEquals(2, ShopAViews.stored("carts", "goodsId", "G1").get("num").getAsInt());
        // With nothing selected, the total shows "-" instead of an amount.
        assertEquals("-", total());
        item("爱心保温杯", R.id.act_shop_cart_item_select).performClick();
        // "爱心保温杯" has a stored count of 2, so 2 × 39.90 = 79.80.
        TestSupport.waitUntil(() -> "￥79.80".equals(total()));
        // The submit label counts selected rows, here 1.
        assertEquals("结算(1)", ((TextView) cart.findViewById(R.id.act_shop_cart_submit)).getText().toString());
        item("环保购物袋", R.id.act_shop_cart_item_select).performClick();
        // Adding "环保购物袋" raises the total by 19.90, from 79.80 to 99.70.
        TestSupport.waitUntil(() -> "￥99.70".equals(total()));
        // Clicking the same select view again deselects the row and removes its amount.
        item("环保购物袋", R.id.act_shop_cart_item_select).performClick();
        TestSupport.waitUntil(() -> "￥79.80".equals(total()));
        // nothing selected: no amount
        item("爱心保温杯", R.id.act_shop_cart_item_select).performClick();
        TestSupport.waitUntil(() -> "-".equals(total()));
    }

    @Test
    public void quantityChange() {
        item("爱心保温杯", R.id.act_shop_cart_item_select).performClick();
        TestSupport.waitUntil(() -> "￥79.80".equals(total()));
        item("爱心保温杯", R.id.act_shop_product_stock_count_view_add).performClick();
        // The add button raises the stored count from 2 to 3, and the total becomes 3 × 39.90 =
        // 119.70.
        TestSupport.waitUntil(() -> ShopAViews.stored("carts", "goodsId", "G1").get("num").getAsInt() == 3 && "￥119.70".equals(total()));
    }

    @Test
    public void typedCountTooLong() {
        EditText count = (EditText) item("爱心保温杯", R.id.act_shop_product_stock_count_view_num);
        // Eleven digits are more than an int holds (2147483647 has ten). The field is reset to
        // "0".
        count.setText("99999999999");
        assertEquals("0", count.getText().toString());
        // After settling, the stored count is still 2, so the oversized entry never reached the
        // stored record.
        TestSupport.settle();
        assertEquals(2, ShopAViews.stored("carts", "goodsId", "G1").get("num").getAsInt());
    }

    @Test
    public void deleteThenSettle() {
        item("环保购物袋", R.id.act_shop_cart_item_delete).performClick();
        // Deletion has to remove both the stored record for G2 and its row.
        TestSupport.waitUntil(() -> ShopAViews.stored("carts", "goodsId", "G2") == null
                && !ShopAViews.texts(cart, R.id.act_shop_cart_item_title).contains("环保购物袋"));

        item("爱心保温杯", R.id.act_shop_cart_item_select).performClick();
        // Submit is expected to become enabled only once a row is selected.
        TestSupport.waitUntil(() -> cart.findViewById(R.id.act_shop_cart_submit).isEnabled());
        cart.findViewById(R.id.act_shop_cart_submit).performClick();
        TestSupport.waitUntil(() -> shadowOf(cart).peekNextStartedActivity() != null);
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(ShopOrderConfirmActivity.class.getName(), next.getComponent().getClassName());
        // The confirm screen receives its data under the "MODEL" extra, the same key ShopB.open
        // uses.
        assertTrue(next.hasExtra("MODEL"));
    }
}
