/*
 * Robolectric test of the coin screens. It checks that the home total equals a sum worked out from
 * the stored coin records of user u1, where records whose event is "1" subtract their num and all
 * others add it. It also checks that the record button starts the list screen, and that list rows
 * show signed scores and times. The list screen is built directly, because Robolectric only
 * records the intent that the click starts.
 */
package org.ralvabex.fs.shopSystem.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.shopSystem.ShopAViews;
import org.ralvabex.fs.shopSystem.coin.home.ShopCoinHomeActivity;
import org.ralvabex.fs.shopSystem.coin.list.ShopCoinListActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ShopCoinTest {

    @Before
    public void setUp() {
        // The backend is reset and the user logged in before each test, so the stored coin records
        // match what the screen loads.
        TestSupport.backend();
        BackendStandIn.reset();
        TestSupport.loginAsTestUser();
    }

    @Test
    public void totalAndRecords() {
        Activity home = Robolectric.buildActivity(ShopCoinHomeActivity.class).setup().get();
        TextView total = home.findViewById(R.id.act_money_home_total);
        // A non-empty total marks the home screen as loaded.
        TestSupport.waitUntil(() -> total.getText().length() > 0);
        assertEquals("金币", ((TextView) home.findViewById(R.id.act_money_home_title)).getText().toString());
        // For example, a record with num 5 and another event, plus one with num 8 and event "1",
        // give 5 − 8 = -3, shown as "-3".
        int sum = 0;
        for (JsonElement e : BackendStandIn.store().getAsJsonArray("coins")) {
            JsonObject o = e.getAsJsonObject();
            if ("u1".equals(o.get("userId").getAsString())) {
                sum += ("1".equals(o.get("event").getAsString()) ? -1 : 1) * o.get("num").getAsInt();
            }
        }
        assertEquals(String.valueOf(sum), total.getText().toString());

        home.findViewById(R.id.act_money_home_record).performClick();
        // The click is checked only through the intent it starts. The list activity itself is
        // built on the next step.
        assertEquals(ShopCoinListActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        Activity list = Robolectric.buildActivity(ShopCoinListActivity.class).setup().get();
        TestSupport.waitUntil(() -> ShopAViews.texts(list, R.id.act_shop_coin_list_item_title).contains("商城兑换"));
        List<String> titles = ShopAViews.texts(list, R.id.act_shop_coin_list_item_title);
        List<String> scores = ShopAViews.texts(list, R.id.act_shop_coin_list_item_score);
        // Scores carry the same sign rule as the sum: an earning shows "+5" and a spending shows
        // "-8".
        assertEquals("+5", scores.get(titles.indexOf("分享文章")));
        assertEquals("-8", scores.get(titles.indexOf("商城兑换")));
        // Times are shown in a year-month-day hour:minute:second form.
        assertTrue(ShopAViews.texts(list, R.id.act_shop_coin_list_item_time).contains("2024-06-29 09:01:00"));
    }
}
