/*
 * Robolectric tests of the after-sale flow, run against backend records that ShopB.login resets
 * before each test. The flows covered are applying from an order's detail screen, listing, opening
 * a detail, cancelling, entering delivery details and applying again from a closed request. The
 * submit helper drives the apply screen and then reads the new request back through ShopB.find.
 * The list helper builds the list screen and returns once status footers appear. Each test checks
 * both the shown text and the stored record. The fixed ids (O201, AS1, AS2, AS6, O305) and the row
 * positions read with get(0) and get(1) depend on that reset data.
 */
package org.ralvabex.fs.shopSystem.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.shopSystem.ShopAViews;
import org.ralvabex.fs.shopSystem.aftersale.apply.ShopAfterSaleApplyActivity;
import org.ralvabex.fs.shopSystem.aftersale.detail.ShopAfterSaleDetailActivity;
import org.ralvabex.fs.shopSystem.aftersale.list.ShopAfterSaleListActivity;
import org.ralvabex.fs.shopSystem.aftersale.model.ShopAfterSaleModel;
import org.ralvabex.fs.shopSystem.order.ShopB;
import org.ralvabex.fs.shopSystem.order.detail.ShopOrderDetailActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The h1600dp qualifier gives the emulated screen a height of 1600dp for every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShopAfterSaleTest {

    /**
     * This runs before each test, so no stored change from one test carries into the next.
     */
    @Before
    public void setUp() {
        ShopB.login();
    }

    /** Fills the note on the apply screen, submits, and returns the order's new after-sale. */
    private static JsonObject submit(Activity apply, String orderId, String note) {
        // Finding the order id as a shown text marks the apply screen as loaded before the note is
        // typed.
        TestSupport.waitUntil(() -> ShopB.text(apply, orderId) != null);
        ((EditText) apply.findViewById(R.id.act_shop_aftersale_detail_textedit_value)).setText(note);
        apply.findViewById(R.id.act_shop_aftersale_apply_submit).performClick();
        // The code reads afterSaleId further down only after the stored order shows isAfterSale as
        // true.
        TestSupport.waitUntil(() -> ShopB.find("orders", orderId).get("isAfterSale").getAsBoolean());
        TestSupport.waitUntil(() -> ShadowToast.showedToast("发起成功"));
        // A successful submit closes the apply screen.
        assertTrue(apply.isFinishing());
        JsonObject as = ShopB.find("afterSales", ShopB.find("orders", orderId).get("afterSaleId").getAsString());
        // A new request is stored with status 1. The first test checks that status 1 shows as
        // "待商家审核" on both the list and the detail.
        assertEquals(1, as.get("status").getAsInt());
        assertEquals(note, as.get("note").getAsString());
        return as;
    }

    /**
     * Builds a fresh list screen each call. A test that wants to watch a reload must keep and
     * reuse the one it got.
     */
    private static Activity list() {
        Activity list = Robolectric.buildActivity(ShopAfterSaleListActivity.class).setup().get();
        // This returns only after at least one status footer exists, so callers can read get(0)
        // without getting an empty list.
        TestSupport.waitUntil(() -> !ShopAViews.texts(list, R.id.act_shop_aftersale_item_footer_status).isEmpty());
        return list;
    }

    @Test
    public void applyThenListAndDetail() {
        Activity order = ShopB.open(ShopOrderDetailActivity.class, ShopB.order("O201"));
        ShopB.tap(order.findViewById(R.id.act_shop_order_detail_btns), "发起售后");
        // ShopB.next fails the test unless the screen started from the order detail is the apply
        // screen.
        String id = submit(ShopB.next(order, ShopAfterSaleApplyActivity.class), "O201", "不想要了").get("id").getAsString();
        // the order now offers 查看售后
        TestSupport.waitUntil(() -> ShopB.text(order.findViewById(R.id.act_shop_order_detail_btns), "查看售后") != null);

        Activity list = list();
        // The newly created request is expected as the first row.
        assertEquals("待商家审核", ShopAViews.texts(list, R.id.act_shop_aftersale_item_footer_status).get(0));
        assertEquals("助农大米5kg", ShopAViews.texts(list, R.id.act_shop_order_item_title).get(0));
        // The list's detail button text carries four spaces on each side. ShopB.text matches
        // exactly, so the spaces must stay in the string.
        ShopB.tap(list, "    详情    ");
        Activity detail = ShopB.next(list, ShopAfterSaleDetailActivity.class);
        TestSupport.waitUntil(() -> ShopB.text(detail, id) != null);
        assertEquals("待商家审核", ShopAViews.texts(detail, R.id.act_shop_order_detail_header_status).get(0));
        View btns = detail.findViewById(R.id.act_shop_aftersale_detail_btns);
        // The detail's button bar offers "取消" but not the padded detail button that list rows
        // carry.
        assertNotNull(ShopB.text(btns, "取消"));
        assertNull(ShopB.text(btns, "    详情    "));
    }

    @Test
    public void cancel() {
        Activity list = list();
        // This taps the first visible "取消" in the list. With the reset data, that button cancels
        // AS1, the request on order O202.
        ShopB.tap(list, "取消");
        ShopB.ok();
        // A cancelled request is stored with status 6, which the list shows as "已关闭".
        TestSupport.waitUntil(() -> ShopB.status("afterSales", "AS1") == 6);
        // Cancelling also clears the order's isAfterSale flag.
        assertFalse(ShopB.find("orders", "O202").get("isAfterSale").getAsBoolean());
        TestSupport.waitUntil(() -> "已关闭".equals(ShopAViews.texts(list, R.id.act_shop_aftersale_item_footer_status).get(0)));
    }

    @Test
    public void delivery() {
        Activity list = list();
        ShopB.tap(list, "填写物流信息");
        // The dialog's form holds two EditTexts. The asserts below show child 0 ends up as
        // deliveryCompany and child 1 as deliverySn.
        ViewGroup form = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((EditText) form.getChildAt(0)).setText("顺丰速运");
        ((EditText) form.getChildAt(1)).setText("SF123");
        ShopB.ok();
        // After delivery details are sent, AS2 moves to status 3. Its list row, the second, then
        // shows "待商家收货".
        TestSupport.waitUntil(() -> ShopB.status("afterSales", "AS2") == 3);
        JsonObject sent = ShopB.find("afterSales", "AS2").getAsJsonObject("delivery");
        assertEquals("顺丰速运", sent.get("deliveryCompany").getAsString());
        assertEquals("SF123", sent.get("deliverySn").getAsString());
        TestSupport.waitUntil(() -> "待商家收货".equals(ShopAViews.texts(list, R.id.act_shop_aftersale_item_footer_status).get(1)));

        // Only the id is set on this model. The tracking number the detail shows must therefore
        // come from loading the record, not from the model.
        ShopAfterSaleModel sentModel = new ShopAfterSaleModel();
        sentModel.setId("AS2");
        Activity detail = ShopB.open(ShopAfterSaleDetailActivity.class, sentModel);
        TestSupport.waitUntil(() -> ShopB.text(detail, "SF123") != null);
        assertEquals("待商家收货", ShopAViews.texts(detail, R.id.act_shop_order_detail_header_status).get(0));
    }

    @Test
    public void applyAgain() {
        // The list is opened first so that it stays behind the detail. The final check reads that
        // same list after it reloads.
        Activity list = list();
        ShopAfterSaleModel closed = new ShopAfterSaleModel();
        closed.setId("AS6");
        Activity detail = ShopB.open(ShopAfterSaleDetailActivity.class, closed);
        TestSupport.waitUntil(() -> ShopB.text(detail, "已关闭") != null);
        ShopB.tap(detail.findViewById(R.id.act_shop_aftersale_detail_btns), "重新申请");
        // AS6 belongs to order O305, so reapplying creates a fresh request for that order.
        JsonObject again = submit(ShopB.next(detail, ShopAfterSaleApplyActivity.class), "O305", "再次申请");
        assertEquals("O305", again.get("orderId").getAsString());
        // the list shown behind reloads with the new request
        TestSupport.waitUntil(() -> "手工香皂".equals(ShopAViews.texts(list, R.id.act_shop_order_item_title).get(0)));
    }
}
