/*
 * Robolectric tests for the shop address list: default address first, adding through the edit
 * dialog with the area picker, editing, setting the default, deleting, and picking in select mode.
 * setUp resets BackendStandIn, logs in, and registers the test on the default EventBus, so every
 * EventBusNotify posted lands in events; tearDown unregisters it. open builds the list with the
 * SELECT extra and waits until three addresses show. Rows are found through their address views
 * with ShopAViews, which collects only visible views.
 */
package org.ralvabex.fs.shopSystem.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.shopSystem.ShopAViews;
import org.ralvabex.fs.shopSystem.address.common.AreaLevModel;
import org.ralvabex.fs.shopSystem.address.common.ShopAddressModel;
import org.ralvabex.fs.shopSystem.address.list.ShopAddressListActivity;
import org.ralvabex.fs.shopSystem.common.EventBusNotify;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendStandIn;

/**
 * A tall screen, so all three rows are laid out at once and the view look-ups can find each of
 * them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class ShopAddressTest {
    /**
     * Filled in delivery order; tests read the last entry.
     */
    private final List<EventBusNotify> events = new ArrayList<>();
    private Activity list;

    @Before
    public void setUp() {
        TestSupport.backend();
        // Gives each test the starting data again, since these tests edit and delete addresses.
        BackendStandIn.reset();
        TestSupport.loginAsTestUser();
        // Registration needs at least one @Subscribe method; onNotify is that method.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onNotify(EventBusNotify notify) {
        events.add(notify);
    }

    /**
     * select true puts the list into choose mode, where tapping a row picks it.
     */
    private void open(boolean select) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopAddressListActivity.class);
        intent.putExtra("SELECT", select);
        list = Robolectric.buildActivity(ShopAddressListActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> ShopAViews.texts(list, R.id.act_shop_address_list_item_address).size() == 3);
        TestSupport.settle();
    }

    private List<String> addresses() {
        return ShopAViews.texts(list, R.id.act_shop_address_list_item_address);
    }

    /**
     * The row index counts visible address views in on-screen order. The target view is then
     * looked up inside that row.
     */
    private View rowView(int row, int id) {
        return ShopAViews.row(ShopAViews.all(list, R.id.act_shop_address_list_item_address).get(row)).findViewById(id);
    }

    /**
     * Clicks the first area whose title matches. If none matches it throws AssertionError naming
     * the area, so a wrong expected path fails clearly.
     */
    private static void pick(Dialog d, String title) {
        ListView lv = d.findViewById(R.id.act_shop_area_selector_list);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (title.equals(((AreaLevModel) lv.getAdapter().getItem(i)).getTitle())) {
                lv.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no area " + title);
    }

    /** A ButterKnife click, then the looper runs so the next one is not swallowed as a double tap. */
    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Joins the breadcrumb texts, each with a leading slash: the levels 北京市 and 北京市 give
     * "/北京市/北京市", and no levels give "".
     */
    private static String path(Dialog d) {
        ViewGroup current = d.findViewById(R.id.act_shop_area_selector_current);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < current.getChildCount(); i++) {
            sb.append('/').append(((TextView) current.getChildAt(i)).getText());
        }
        return sb.toString();
    }

    @Test
    public void listDefaultFirstAndAddWithAreaPicker() {
        open(false);
        // The default address comes first, and its badge is visible.
        assertEquals("北京市北京市朝阳区建国路88号1号楼101", addresses().get(0));
        assertEquals(View.VISIBLE, rowView(0, R.id.act_shop_address_list_item_default).getVisibility());

        list.findViewById(R.id.act_shop_address_list_add).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.shop_address_edit_dialog_name)).setText("赵六");
        ((EditText) d.findViewById(R.id.shop_address_edit_dialog_mobile)).setText("13600136000");
        ((EditText) d.findViewById(R.id.shop_address_edit_dialog_detail)).setText("中关村大街1号");
        d.findViewById(R.id.shop_address_edit_dialog_area).performClick();
        // The area list loads asynchronously, so the test waits for entries before picking.
        TestSupport.waitUntil(() -> ((ListView) d.findViewById(R.id.act_shop_area_selector_list)).getAdapter().getCount() > 0);

        // drill down, then back: back drops the last level but never the first
        pick(d, "北京市");
        // The second 北京市 is the city level under the province of the same name.
        pick(d, "北京市");
        assertEquals("/北京市/北京市", path(d));
        click(d, R.id.act_shop_area_selector_back);
        assertEquals("/北京市", path(d));
        // A second back keeps the first level, so the path stays "/北京市".
        click(d, R.id.act_shop_area_selector_back);
        assertEquals("/北京市", path(d));
        pick(d, "北京市");
        pick(d, "海淀区");
        assertEquals("/北京市/北京市/海淀区", path(d));
        // A district has no deeper level: the list is empty and the empty view shows. OK then
        // writes the three names separated by spaces into the area field.
        assertEquals(0, ((ListView) d.findViewById(R.id.act_shop_area_selector_list)).getAdapter().getCount());
        assertEquals(View.VISIBLE, d.findViewById(R.id.act_shop_area_selector_empty_view).getVisibility());
        click(d, R.id.act_shop_area_selector_ok);
        assertEquals("北京市 北京市 海淀区", ((TextView) d.findViewById(R.id.shop_address_edit_dialog_area)).getText().toString());

        d.findViewById(R.id.shop_address_edit_dialog_save).performClick();
        // The saved address appears as the area names run together without spaces, followed by the
        // detail.
        TestSupport.waitUntil(() -> addresses().contains("北京市北京市海淀区中关村大街1号"));
    }

    @Test
    public void editSetDefaultAndDelete() {
        open(false);
        // Looks the row up by its text, so the test does not depend on the list order.
        int second = addresses().indexOf("上海市上海市浦东新区世纪大道100号");
        rowView(second, R.id.act_shop_address_list_item_edit).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("张三", ((EditText) d.findViewById(R.id.shop_address_edit_dialog_name)).getText().toString());
        ((EditText) d.findViewById(R.id.shop_address_edit_dialog_detail)).setText("世纪大道200号");
        d.findViewById(R.id.shop_address_edit_dialog_save).performClick();
        TestSupport.waitUntil(() -> addresses().contains("上海市上海市浦东新区世纪大道200号"));
        // The store holds the new detail for AD2, and the last event carries that address model.
        assertEquals("世纪大道200号", ShopAViews.stored("addresses", "id", "AD2").get("detailAddress").getAsString());
        assertEquals("AD2", ((ShopAddressModel) events.get(events.size() - 1).getData()).getId());

        // Setting the default moves the row to the top and sets isDefault in the store.
        rowView(addresses().indexOf("上海市上海市浦东新区世纪大道200号"), R.id.act_shop_address_list_item_set_default).performClick();
        TestSupport.waitUntil(() -> addresses().get(0).equals("上海市上海市浦东新区世纪大道200号"));
        assertTrue(ShopAViews.stored("addresses", "id", "AD2").get("isDefault").getAsBoolean());

        // Lets the refresh after set-default finish before the next tap.
        TestSupport.settle();
        rowView(addresses().indexOf("广东省深圳市南山区科技园南路1号"), R.id.act_shop_address_list_item_delete).performClick();
        TestSupport.waitUntil(() -> addresses().size() == 2);
        // AD3 is gone from the store, and the last event has the type AddressDelete.
        assertNull(ShopAViews.stored("addresses", "id", "AD3"));
        assertEquals("AddressDelete", events.get(events.size() - 1).getType().name());
    }

    @Test
    public void pickInSelectMode() {
        open(true);
        // In select mode, tapping row 1 (AD3) posts AddressSelect with its model and finishes the
        // list.
        ShopAViews.row(ShopAViews.all(list, R.id.act_shop_address_list_item_address).get(1)).performClick();
        EventBusNotify last = events.get(events.size() - 1);
        assertEquals("AddressSelect", last.getType().name());
        assertEquals("AD3", ((ShopAddressModel) last.getData()).getId());
        assertTrue(list.isFinishing());
    }
}
