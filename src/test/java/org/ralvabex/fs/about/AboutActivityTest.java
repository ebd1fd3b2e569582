/*
 * Drives the about screen against the running BackendStandIn and checks three things: the shown
 * version, that the help and contact entries start NormalWebActivity with the matching Urls
 * constant as the "URL" extra, and both outcomes of the update check. Each update test sets the
 * backend's latest version before tapping, then waits for either a VersionDialog or a toast.
 * tearDown sets the latest version back to 2.1.0, so each test starts from that value whatever the
 * previous one set.
 */
package org.ralvabex.fs.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.common.versionDialog.VersionDialog;
import org.ralvabex.fs.request.Urls;
import org.ralvabex.fs.web.NormalWebActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private AboutActivity activity;

    @Before
    public void setUp() {
        // The backend has to be up before the activity is built, because the update check sends
        // its request there.
        TestSupport.backend();
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        BackendStandIn.setLatestVersion("2.1.0");
    }

    @Test
    public void showsVersionAndOpensHelpAndContactPages() {
        // 1.0.0 is the app's own version; the update tests choose their latest versions relative
        // to it.
        assertEquals("1.0.0", ((TextView) activity.findViewById(R.id.act_about_version)).getText().toString());

        activity.findViewById(R.id.act_about_help_center).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(NormalWebActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(Urls.URL_HELPER_CENTER, help.getStringExtra("URL"));

        // Without this pause the second tap could be dropped, since ButterKnife ignores a tap
        // until the previous one has been handled.
        TestSupport.settle();
        activity.findViewById(R.id.act_about_contact).performClick();
        Intent contact = shadowOf(activity).getNextStartedActivity();
        assertEquals(NormalWebActivity.class.getName(), contact.getComponent().getClassName());
        assertEquals(Urls.URL_CONTACT, contact.getStringExtra("URL"));
        // lets ButterKnife's shared click debounce re-enable before the next test
        TestSupport.settle();
    }

    @Test
    public void updateCheckShowsNewVersion() {
        // 9.9.9 is above 1.0.0, so the check should offer an update dialog whose title shows the
        // newer version.
        BackendStandIn.setLatestVersion("9.9.9");
        activity.findViewById(R.id.act_about_update).performClick();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("9.9.9", ((TextView) dialog.findViewById(R.id.version_dialog_title)).getText().toString());
    }

    @Test
    public void updateCheckSaysLatest() {
        // An equal version takes the other path: a toast naming the current version and no update
        // dialog.
        BackendStandIn.setLatestVersion("1.0.0");
        activity.findViewById(R.id.act_about_update).performClick();
        TestSupport.waitUntil(() -> "当前是最新版本1.0.0".equals(ShadowToast.getTextOfLatestToast()));
        // instanceof is false for null, so this holds both when no dialog was shown at all and
        // when the latest dialog is of another kind.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof VersionDialog));
    }
}
