/*
 * Checks the main screen's own behaviour: its five tabs, the once-a-day pop-up, the update offer,
 * the device report, links opened through StartActivity, and the config service. Each test starts
 * from MainScreen.reset. Several tests launch a second MainActivity to check what stays in the
 * process between launches, such as a pop-up already shown or a link already opened. Backend data
 * is read and changed through BackendStandIn while holding its LOCK.
 */
package org.ralvabex.fs.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.article.detail.ArticleDetailActivity;
import org.ralvabex.fs.article.list.ArticleListActivity;
import org.ralvabex.fs.common.utils.AppPref;
import org.ralvabex.fs.common.utils.HomeCarouselDialog;
import org.ralvabex.fs.common.versionDialog.VersionDialog;
import org.ralvabex.fs.shopSystem.product.detail.ShopProductDetailActivity;
import org.ralvabex.fs.shopSystem.product.model.ShopProductModel;
import org.ralvabex.fs.start.StartActivity;
import org.ralvabex.fs.system.SystemConfigCtoModel;
import org.ralvabex.fs.system.SystemConfigRunningService;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        MainScreen.reset();
    }

    @Test
    public void showsFiveTabs() {
        MainActivity activity = MainScreen.launch();
        TabLayout tabs = activity.findViewById(R.id.act_main_tl);
        // Order matters: tab i must show titles[i].
        String[] titles = {"商城", "资讯", "课堂", "公益", "我的"};
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            // The title text sits in each tab's custom view, so that view's text field is read.
            TextView text = tabs.getTabAt(i).getCustomView().findViewById(R.id.ly_main_bottom_text);
            assertEquals(titles[i], text.getText().toString());
        }
    }

    @Test
    public void popUpShowsOnceADay() {
        MainActivity activity = MainScreen.launch();
        // The pop-up appears only after loading, so this waits until exactly one
        // HomeCarouselDialog has been shown.
        TestSupport.waitUntil(() -> popUps() == 1);
        Dialog popUp = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof HomeCarouselDialog).findFirst().get();
        // The OK button both closes the pop-up and opens an article, checked by the next two
        // lines.
        popUp.findViewById(R.id.home_carousel_dialog_ok_btn).performClick();
        assertFalse(popUp.isShowing());
        MainScreen.started(activity, ArticleDetailActivity.class);

        // A second launch on the same day; two settle rounds give a late pop-up time to show
        // before the count is read.
        MainScreen.launch();
        TestSupport.settle();
        TestSupport.settle();
        // getShownDialogs keeps every dialog shown so far in the test, so a second pop-up would
        // make the count 2.
        assertEquals(1, popUps());
    }

    private static long popUps() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof HomeCarouselDialog).count();
    }

    @Test
    public void updateCheckOffersNewerVersion() {
        // The seeded version is kept so that finally can restore it even when the wait fails, as
        // the store is shared by later tests.
        String seeded;
        synchronized (BackendStandIn.LOCK) {
            seeded = BackendStandIn.store().getAsJsonArray("appVersion").get(0).getAsJsonObject()
                    .get("buildVersion").getAsString();
        }
        // A version far above the seeded one makes the update check offer an update.
        BackendStandIn.setLatestVersion("99.0.0");
        try {
            MainScreen.launch();
            TestSupport.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof VersionDialog));
        } finally {
            BackendStandIn.setLatestVersion(seeded);
        }
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof VersionDialog).findFirst().get();
        // The dialog's title must show the offered version.
        assertEquals("99.0.0", ((TextView) dialog.findViewById(R.id.version_dialog_title)).getText().toString());
    }

    @Test
    public void deviceReportReachesBackend() {
        // The id the main screen is expected to report; the wait below scans the store's devices
        // array under the lock on each poll until an entry has this id.
        String deviceId = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        MainScreen.launch();
        TestSupport.waitUntil(() -> {
            synchronized (BackendStandIn.LOCK) {
                for (JsonElement e : BackendStandIn.store().getAsJsonArray("devices")) {
                    if (deviceId.equals(e.getAsJsonObject().get("deviceId").getAsString())) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Test
    public void articleLinkStartsAppThenOpensListAndDetail() {
        // With the protocol marked accepted and no config present, the link goes through
        // StartActivity's start-up path, which must finish it and start MainActivity.
        AppPref.getInstance().putString("PROTOCOL_OK", "ok");
        SystemConfigCtoModel.setSystemConfigCtoModel(null);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, link("A1", "article")).setup().get();
        TestSupport.waitUntil(start::isFinishing);
        MainScreen.started(start, MainActivity.class);

        // The link reaches the new main screen, which must open both the list and the detail;
        // either start order is accepted, so both intents are read and told apart by class.
        MainActivity main = MainScreen.launch();
        Intent first = shadowOf(main).getNextStartedActivity();
        Intent second = shadowOf(main).getNextStartedActivity();
        Intent list = first.getComponent().getClassName().equals(ArticleListActivity.class.getName()) ? first : second;
        Intent detail = list == first ? second : first;
        assertEquals(ArticleListActivity.class.getName(), list.getComponent().getClassName());
        // The list takes the id in ID while the detail takes it in ARTICLE_ID.
        assertEquals("A1", list.getStringExtra("ID"));
        assertEquals(ArticleDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A1", detail.getStringExtra("ARTICLE_ID"));
    }

    @Test
    public void productLinkWhileRunningOpensProductDetail() {
        // With a config already present, StartActivity must finish during setup and hand the link
        // on.
        SystemConfigCtoModel.setSystemConfigCtoModel(new SystemConfigCtoModel());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, link("G1", "product")).setup().get();
        assertTrue(start.isFinishing());

        MainActivity main = MainScreen.launch();
        Intent detail = MainScreen.started(main, ShopProductDetailActivity.class);
        // The product arrives as a serialized model in MODEL and is checked by its id.
        assertEquals("G1", ((ShopProductModel) detail.getSerializableExtra("MODEL")).getId());
        // a main screen made again (e.g. on rotation) opens the link no more
        assertNull(shadowOf(MainScreen.launch()).getNextStartedActivity());
    }

    private static Intent link(String id, String type) {
        // A view intent for the app's link scheme, with id and type as query parameters.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("ralvabexfs://open?id=" + id + "&type=" + type));
    }

    @Test
    public void configServiceRefreshesConfig() {
        // No screen is launched in this test, so the service start must already be queued on the
        // application before the test body runs.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SystemConfigRunningService.class.getName(), started.getComponent().getClassName());

        SystemConfigCtoModel.setSystemConfigCtoModel(null);
        // The service is run by hand with its own intent, with flags 0 and start id 1.
        Robolectric.buildService(SystemConfigRunningService.class, started).create().startCommand(0, 1);
        TestSupport.waitUntil(() -> SystemConfigCtoModel.getSystemConfigCtoModel() != null);
        assertNotNull(SystemConfigCtoModel.getSystemConfigCtoModel().getPublicKey());
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // A scheduled alarm shows that the service arranged its next refresh after loading the
        // config.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
