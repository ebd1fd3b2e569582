/*
 * Robolectric tests of the order screens: the manager's status tabs, order detail, and the cancel,
 * remind, logistics, confirm-receipt, comment and delete actions. All run against the records
 * ShopB.login resets. tab builds the manager screen on first use, switches pages and waits for
 * orders. page finds the shown fragment's view, orders reads the order models out of the list
 * adapter, and ids joins their ids. The detail and comment screens are opened directly with
 * ShopB.open.
 */
package org.ralvabex.fs.shopSystem.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.shopSystem.ShopAViews;
import org.ralvabex.fs.shopSystem.order.comment.ShopOrderCommentActivity;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewItem;
import org.ralvabex.fs.shopSystem.order.common.ShopOrderViewTypeEnum;
import org.ralvabex.fs.shopSystem.order.detail.ShopOrderDetailActivity;
import org.ralvabex.fs.shopSystem.order.manager.ShopOrderManagerActivity;
import org.ralvabex.fs.shopSystem.order.model.ShopOrderModel;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest {
    /**
     * JUnit makes a new instance for each test, so this starts null. tabAfterRestore sets it
     * itself.
     */
    private Activity manager;

    @Before
    public void setUp() {
        ShopB.login();
    }

    /** Shows tab i and returns its page once its first orders are listed. */
    private View tab(int i) {
        // The manager screen is built on first use and reused by later tab calls in the same test.
        if (manager == null) {
            manager = Robolectric.buildActivity(ShopOrderManagerActivity.class).setup().get();
        }
        ((ViewPager) manager.findViewById(R.id.act_shop_order_manager_vp)).setCurrentItem(i);
        // The wait ends only when the page lists at least one order, so tab suits only tabs that
        // have orders.
        TestSupport.waitUntil(() -> !orders(page(i)).isEmpty());
        TestSupport.settle();
        return page(i);
    }

    private View page(int i) {
        // This relies on the ViewPager marking only its current page's fragment as user-visible.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) manager).getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        // Returns null until such a fragment has a view. orders treats null as an empty page.
        return null;
    }

    private static RecyclerView list(View page) {
        // The page's list is a PullLoadMoreRecyclerView, and the RecyclerView sits inside it.
        return ((com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView) page.findViewById(R.id.recycler_view)).getRecyclerView();
    }

    /** The orders the page lists, in order. */
    private static List<ShopOrderModel> orders(View page) {
        List<ShopOrderModel> out = new ArrayList<>();
        // Before the page or its adapter exists, the result is empty rather than an exception, so
        // the check in tab keeps waiting.
        if (page == null || list(page).getAdapter() == null) {
            return out;
        }
        // The adapter's data mixes item kinds. Only HEADER items carry an order, one per order, so
        // the headers give the orders in list order.
        for (Object o : ((MultiItemTypeAdapter<?>) list(page).getAdapter()).getDatas()) {
            ShopOrderViewItem item = (ShopOrderViewItem) o;
            if (item.getType() == ShopOrderViewTypeEnum.HEADER) {
                out.add((ShopOrderModel) item.getData());
            }
        }
        return out;
    }

    /**
     * For example, O101 and O102 give "O101 O102". An empty page gives "".
     */
    private static String ids(View page) {
        StringBuilder sb = new StringBuilder();
        for (ShopOrderModel m : orders(page)) {
            sb.append(m.getId()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void statusTabs() {
        // want[0] is empty because "全部" is checked by size and paging below, not by ids.
        String[] want = {"", "O101 O102", "O201 O202 O203", "O301 O302 O303 O304 O305 O306", "O401 O402"};
        String[] names = {"全部", "待支付", "待发货", "待收货", "待评价"};
        // Tabs are walked from last to first, so "全部" is the shown page for the checks that
        // follow.
        for (int i = 4; i >= 0; i--) {
            View page = tab(i);
            assertEquals(names[i], ((TabLayout) manager.findViewById(R.id.act_shop_order_manager_tab)).getTabAt(i).getText().toString());
            if (i > 0) {
                assertEquals(want[i], ids(page));
                // The first row's status label matches its tab's name.
                assertEquals(names[i], ShopAViews.texts(page, R.id.act_shop_order_item_header_status).get(0));
            }
        }
        // 全部 pages by 10: scrolling to the end loads the rest
        View all = page(0);
        // The first load of "全部" holds 10 of the 16 orders.
        assertEquals(10, orders(all).size());
        // a row opens its order's detail
        ShopAViews.row(ShopAViews.all(all, R.id.act_shop_order_item_footer_price).get(0)).performClick();
        ShopOrderDetailActivity d = ShopB.next(manager, ShopOrderDetailActivity.class);
        assertNotNull(ShopB.text(d, "立即支付"));
        // Each 400px scroll followed by settle lets further pages load, until all 16 orders are
        // listed.
        while (orders(all).size() < 16) {
            list(all).scrollBy(0, 400);
            TestSupport.settle();
        }
        // The ids string is the failure message, so a failure shows the actual order.
        assertTrue(ids(all), ids(all).startsWith("O101 O102 O201") && ids(all).endsWith("O601 O602"));
        // a tab whose page view was dropped lists its orders again when shown
        assertEquals(want[3], ids(tab(3)));
    }

    @Test
    public void tabAfterRestore() {
        // The controller is kept so the lifecycle can be driven to save the state.
        ActivityController<ShopOrderManagerActivity> first = Robolectric.buildActivity(ShopOrderManagerActivity.class).setup();
        manager = first.get();
        tab(1);
        Bundle state = new Bundle();
        // Pause, stop, save and destroy run in lifecycle order, so the Bundle holds what the
        // screen saves on the way out.
        first.pause().stop().saveInstanceState(state).destroy();
        // the system starts the screen again from its saved state, as after the process was ended
        manager = Robolectric.buildActivity(ShopOrderManagerActivity.class).setup(state).get();
        assertEquals("O101 O102", ids(tab(1)));
    }

    @Test
    public void detail() {
        Activity d = ShopB.open(ShopOrderDetailActivity.class, ShopB.order("O301"));
        // The carrier name appearing marks the detail as loaded.
        TestSupport.waitUntil(() -> ShopB.text(d, "顺丰速运") != null);
        View btns = d.findViewById(R.id.act_shop_order_detail_btns);
        assertNotNull(ShopB.text(d, "SF1000000582"));
        assertNotNull(ShopB.text(d, "张三 13800138000"));
        assertNotNull(ShopB.text(d, "文创帆布包"));
        assertEquals("待收货", ShopAViews.texts(d, R.id.act_shop_order_detail_header_status).get(0));
        // An order in "待收货" offers these three buttons.
        for (String b : new String[]{"发起售后", "查看物流", "确认收货"}) {
            assertNotNull(b, ShopB.text(btns, b));
        }
    }

    @Test
    public void cancel() {
        View page = tab(1);
        // The first "取消" on the "待支付" page belongs to O101.
        ShopB.tap(page, "取消");
        ShopB.ok();
        // A cancelled order is stored with status 6.
        TestSupport.waitUntil(() -> ShopB.status("orders", "O101") == 6);
        TestSupport.waitUntil(() -> ShadowToast.showedToast("取消订单成功"));
        // The page is looked up again because the list reloads. After the reload, only O102
        // remains.
        TestSupport.waitUntil(() -> "O102".equals(ids(page(1))));
    }

    @Test
    public void remind() {
        View page = tab(2);
        ShopB.tap(page, "提醒发货");
        ShopB.ok();
        // Reminding adds a remindCount member to the order, while the status stays at 2.
        TestSupport.waitUntil(() -> ShopB.find("orders", "O201").has("remindCount"));
        TestSupport.waitUntil(() -> ShadowToast.showedToast("提醒成功"));
        assertEquals(2, ShopB.status("orders", "O201"));
    }

    @Test
    public void logistics() {
        View page = tab(3);
        ShopB.tap(page, "查看物流");
        // The message joins the labelled company and number with no separator between them.
        assertEquals("物流公司:顺丰速运单号:SF1000000582", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShopB.ok();
        // O306 has no logistics details, so its dialog shows the fallback message.
        Activity d = ShopB.open(ShopOrderDetailActivity.class, ShopB.order("O306"));
        ShopB.tap(d.findViewById(R.id.act_shop_order_detail_btns), "查看物流");
        assertEquals("暂未获取到物流信息，请联系客服", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void confirmReceipt() {
        Activity d = ShopB.open(ShopOrderDetailActivity.class, ShopB.order("O301"));
        ShopB.tap(d.findViewById(R.id.act_shop_order_detail_btns), "确认收货");
        ShopB.ok();
        // Confirming receipt stores status 4, and the detail then offers "去评价".
        TestSupport.waitUntil(() -> ShopB.status("orders", "O301") == 4);
        // the detail reloads into 待评价
        TestSupport.waitUntil(() -> ShopB.text(d.findViewById(R.id.act_shop_order_detail_btns), "去评价") != null);
    }

    @Test
    public void comment() {
        Activity d = ShopB.open(ShopOrderDetailActivity.class, ShopB.order("O402"));
        ShopB.tap(d.findViewById(R.id.act_shop_order_detail_btns), "去评价");
        Activity c = ShopB.next(d, ShopOrderCommentActivity.class);
        // O402 has two items, so two comment rows are shown.
        TestSupport.waitUntil(() -> ShopAViews.all(c, R.id.act_shop_order_comment_item_submit).size() == 2);
        // nothing typed: refused
        ShopAViews.all(c, R.id.act_shop_order_comment_item_submit).get(0).performClick();
        TestSupport.waitUntil(() -> ShadowToast.showedToast("请输入评论内容"));
        TestSupport.settle();
        // The count is taken after the refusal settles, so the +1 below comes from the second row
        // only.
        int before = BackendStandIn.store().getAsJsonArray("goodsComments").size();
        ((EditText) ShopAViews.all(c, R.id.act_shop_order_comment_item_input).get(1)).setText("很好用");
        // Clicking item_c on the second row gives that comment score 1, as asserted below.
        ShopAViews.all(c, R.id.act_shop_order_comment_item_c).get(1).performClick();
        ShopAViews.all(c, R.id.act_shop_order_comment_item_submit).get(1).performClick();
        TestSupport.waitUntil(() -> BackendStandIn.store().getAsJsonArray("goodsComments").size() == before + 1);
        com.google.gson.JsonArray all = BackendStandIn.store().getAsJsonArray("goodsComments");
        com.google.gson.JsonObject last = all.get(all.size() - 1).getAsJsonObject();
        assertEquals("很好用", last.get("content").getAsString());
        assertEquals(1, last.get("score").getAsInt());
        TestSupport.waitUntil(() -> ShadowToast.showedToast("评论成功"));
        // Once commented, the order is stored with status 5.
        assertEquals(5, ShopB.status("orders", "O402"));
    }

    @Test
    public void commentRowsAfterRedraw() {
        Activity c = ShopB.open(ShopOrderCommentActivity.class, ShopB.order("O402"));
        // The focused row is the second one, whose views get swapped by the redraw.
        EditText input = (EditText) ShopAViews.all(c, R.id.act_shop_order_comment_item_input).get(1);
        input.requestFocus();
        input.setText("很好用");
        // the score redraws the list around the focused second row: the two rows trade their views
        ShopAViews.all(c, R.id.act_shop_order_comment_item_c).get(1).performClick();
        TestSupport.settle();
        // After the redraw the first row is still empty and the second keeps its text. The typed
        // text therefore follows its item, not the view.
        assertEquals("[, 很好用]", ShopAViews.texts(c, R.id.act_shop_order_comment_item_input).toString());
        ((EditText) ShopAViews.all(c, R.id.act_shop_order_comment_item_input).get(1)).setText("很好用，推荐");
        ShopAViews.all(c, R.id.act_shop_order_comment_item_submit).get(1).performClick();
        TestSupport.waitUntil(() -> ShopAViews.stored("goodsComments", "content", "很好用，推荐") != null);
        com.google.gson.JsonObject saved = ShopAViews.stored("goodsComments", "content", "很好用，推荐");
        // Both values are compared as one string, so a mismatch shows both. saved.get("score")
        // prints through JsonElement's toString, so score 1 reads as "1".
        assertEquals(ShopB.order("O402").getItems().get(1).getGoodsId() + " 1", saved.get("goodsId").getAsString() + " " + saved.get("score"));
        ShopAViews.all(c, R.id.act_shop_order_comment_item_b).get(1).performClick();
        TestSupport.settle();
        // A score button clicked after the redraw still shows as selected on its own row.
        assertTrue(ShopAViews.all(c, R.id.act_shop_order_comment_item_b).get(1).isSelected());
    }

    @Test
    public void delete() {
        // O601 is an order whose detail offers "删除订单".
        Activity d = ShopB.open(ShopOrderDetailActivity.class, ShopB.order("O601"));
        ShopB.tap(d.findViewById(R.id.act_shop_order_detail_btns), "删除订单");
        ShopB.ok();
        // Deleting removes the order record from the store entirely.
        TestSupport.waitUntil(() -> ShopB.find("orders", "O601") == null);
        TestSupport.waitUntil(() -> ShadowToast.showedToast("删除订单成功"));
    }
}
