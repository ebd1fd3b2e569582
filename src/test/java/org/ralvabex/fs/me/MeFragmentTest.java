/*
 * Checks the fifth tab, the user page, both signed out and signed in: which panels show, the
 * counters it fills from the stored statistics, and which screen each row opens. value reads one
 * header item's counter by first finding the item and then the value view inside it. Expected
 * counters go through StringUtils.formatNum, so they follow that formatting rather than raw
 * digits. A third test empties the store's coins before launch to check that the counters still
 * fill.
 */
package org.ralvabex.fs.me;

import static org.junit.Assert.assertEquals;
import static org.ralvabex.fs.main.MainScreen.first;
import static org.ralvabex.fs.main.MainScreen.started;
import static org.ralvabex.fs.main.MainScreen.tap;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.about.AboutActivity;
import org.ralvabex.fs.common.utils.AppPref;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.ding.DingActivity;
import org.ralvabex.fs.footprint.FootPrintActivity;
import org.ralvabex.fs.information.InformationActivity;
import org.ralvabex.fs.login.LoginActivity;
import org.ralvabex.fs.main.MainActivity;
import org.ralvabex.fs.main.MainScreen;
import org.ralvabex.fs.promote.fans.FansActivity;
import org.ralvabex.fs.promote.num.PromoteNumActivity;
import org.ralvabex.fs.shopSystem.address.list.ShopAddressListActivity;
import org.ralvabex.fs.shopSystem.aftersale.list.ShopAfterSaleListActivity;
import org.ralvabex.fs.shopSystem.coin.home.ShopCoinHomeActivity;
import org.ralvabex.fs.shopSystem.order.manager.ShopOrderManagerActivity;
import org.ralvabex.fs.user.UserInfoCtoModel;
import org.ralvabex.fs.web.NormalWebActivity;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Before
    public void setUp() {
        MainScreen.reset();
    }

    /**
     * Two nested lookups: the outer finds the item, the inner finds its value view, so items that
     * share the value id are kept apart.
     */
    private static String value(View page, int item) {
        return ((TextView) first(first(page, item), R.id.item_header_me_value)).getText().toString();
    }

    @Test
    public void loggedOutShowsLoginPanel() {
        MainActivity activity = MainScreen.launch();
        View page = MainScreen.tab(activity, 4);
        // Signed out, the login panel is shown and the user panel is gone.
        assertEquals(View.VISIBLE, first(page, R.id.fra_me_information_login).getVisibility());
        assertEquals(View.GONE, first(page, R.id.fra_me_information).getVisibility());
        // With no user the coin counter shows zero in formatNum's format.
        assertEquals(StringUtils.formatNum(0, false), value(page, R.id.fra_me_item_coin));
        tap(first(page, R.id.fra_me_information_login));
        started(activity, LoginActivity.class);
    }

    @Test
    public void loggedInShowsUserCountersAndRows() {
        UserInfoCtoModel user = TestSupport.loginAsTestUser();
        MainActivity activity = MainScreen.launch();
        View page = MainScreen.tab(activity, 4);
        assertEquals(user.getNickName(), ((TextView) first(page, R.id.fra_me_name)).getText().toString());
        assertEquals(View.GONE, first(page, R.id.fra_me_information_login).getVisibility());
        // Counters fill only after loading, so this waits for the check-in counter to end with
        // "打卡" and for the statistics to be stored.
        TestSupport.waitUntil(() -> value(page, R.id.fra_me_item_ding).endsWith("打卡")
                && AppPref.getInstance().getStatisticCtoModel() != null);
        assertEquals(StringUtils.formatNum(AppPref.getInstance().getStatisticCtoModel().getFans(), false),
                value(page, R.id.fra_me_item_fans));

        // Each row pairs a view id with the activity its tap must start; the loop taps the rows in
        // turn with one started check after each.
        Object[][] rows = {
                {R.id.fra_me_information, InformationActivity.class},
                {R.id.fra_me_promote, PromoteNumActivity.class},
                {R.id.fra_me_item_fans, FansActivity.class},
                {R.id.fra_me_item_ding, DingActivity.class},
                {R.id.fra_me_shop_address, ShopAddressListActivity.class},
                {R.id.fra_me_shop_aftersale, ShopAfterSaleListActivity.class},
                {R.id.fra_me_shop_order, ShopOrderManagerActivity.class},
                {R.id.fra_me_footer, FootPrintActivity.class},
                {R.id.fra_me_shop_money, ShopCoinHomeActivity.class},
                {R.id.act_about_help_center, NormalWebActivity.class},
                {R.id.fra_me_about, AboutActivity.class},
        };
        for (Object[] row : rows) {
            // tap climbs to the nearest parent with a click listener, so an id may name an inner
            // view of its row.
            tap(first(page, (Integer) row[0]));
            started(activity, (Class<?>) row[1]);
        }
    }

    @Test
    public void userWithoutRewardCoinsSeesCounters() {
        TestSupport.loginAsTestUser();
        synchronized (BackendStandIn.LOCK) {
            // JsonObject.add on an existing key replaces the value, so the user now has an empty
            // coins array.
            BackendStandIn.store().add("coins", new JsonArray());
        }
        View page = MainScreen.tab(MainScreen.launch(), 4);
        TestSupport.waitUntil(() -> AppPref.getInstance().getStatisticCtoModel() != null);
        // With no coins the coin counter still shows zero, and the fans counter still follows the
        // stored statistics.
        assertEquals(StringUtils.formatNum(0, false), value(page, R.id.fra_me_item_coin));
        assertEquals(StringUtils.formatNum(AppPref.getInstance().getStatisticCtoModel().getFans(), false),
                value(page, R.id.fra_me_item_fans));
    }
}
