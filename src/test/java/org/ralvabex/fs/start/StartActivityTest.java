/*
 * Tests the start screen's first-launch flow under Robolectric: the protocol dialog, its two web
 * links, accepting or cancelling, and loading the system config. firstLaunch clears stored
 * preferences and the cached config before building the activity, so the protocol dialog is shown
 * and captured for each test. Accepting stores the acceptance and loads the config, after which
 * the activity starts MainActivity and finishes. Another test removes the backend's system/config
 * route to force the retry prompt, then puts the route back so the retry succeeds.
 */
package org.ralvabex.fs.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.common.utils.AppPref;
import org.ralvabex.fs.main.MainActivity;
import org.ralvabex.fs.request.Urls;
import org.ralvabex.fs.system.SystemConfigCtoModel;
import org.ralvabex.fs.web.NormalWebActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * Kept so a test can drive further lifecycle steps on the same activity.
     */
    private ActivityController<StartActivity> controller;
    private StartActivity activity;
    private Dialog dialog;

    @Before
    public void firstLaunch() {
        TestSupport.backend();
        // Clearing preferences and the cached config makes every test look like a first launch.
        AppPref.getInstance().clear();
        SystemConfigCtoModel.setSystemConfigCtoModel(null);
        controller = Robolectric.buildActivity(StartActivity.class).setup();
        activity = controller.get();
        // Taken right after setup, this is the dialog the start screen opened.
        dialog = ShadowDialog.getLatestDialog();
    }

    @Test
    public void protocolDialogIgnoresBackAndOutsideTaps() {
        assertTrue(dialog instanceof ProtocolDialog);
        // Neither a back press nor a touch outside may dismiss the dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void protocolLinksOpenWebPagesWithTitles() {
        TextView text = dialog.findViewById(R.id.protocol_dialog_text);
        Spanned spanned = (Spanned) text.getText();
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        // getSpans gives no ordering, so links are sorted by their start offset to match the
        // expected order in the text.
        Arrays.sort(links, (a, b) -> spanned.getSpanStart(a) - spanned.getSpanStart(b));
        String[][] expected = {{"用户协议", Urls.URL_PROTOCAL}, {"隐私政策", Urls.URL_PRIVACY}};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(text);
            // Each intent is consumed here, so the second pass sees only the second link's start.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(NormalWebActivity.class.getName(), intent.getComponent().getClassName());
            NormalWebActivity web = Robolectric.buildActivity(NormalWebActivity.class, intent).setup().get();
            assertEquals(expected[i][0], ((TextView) web.findViewById(R.id.ly_app_toolbar_title)).getText().toString());
            // The web view is created asynchronously after setup.
            TestSupport.waitUntil(() -> web.getX5WebView() != null);
            assertEquals(expected[i][1], web.getX5WebView().getUrl());
        }
    }

    @Test
    public void okStoresAcceptanceAndLoadsConfig() {
        dialog.findViewById(R.id.protocol_dialog_ok).performClick();
        // Acceptance is read through a static check, so it persists past the dialog.
        assertTrue(ProtocolDialog.isOk());
        assertFalse(dialog.isShowing());
        TestSupport.waitUntil(() -> SystemConfigCtoModel.getSystemConfigCtoModel() != null);
        assertNotNull(SystemConfigCtoModel.getSystemConfigCtoModel().getPublicKey());
    }

    @Test
    public void leavingAndReturningWhileConfigLoadsOpensMainOnce() {
        dialog.findViewById(R.id.protocol_dialog_ok).performClick();
        // A full leave-and-return cycle runs while the config request may still be in flight.
        controller.pause().stop().restart().start().resume();
        TestSupport.waitUntil(activity::isFinishing);
        TestSupport.settle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // An empty queue after one MainActivity start shows the return did not start it again.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cancelClosesTheApp() {
        dialog.findViewById(R.id.protocol_dialog_cancel).performClick();
        // Cancelling finishes the activity without storing acceptance.
        assertTrue(activity.isFinishing());
        assertFalse(ProtocolDialog.isOk());
    }

    @Test
    public void failedConfigOffersRetry() throws Exception {
        // the backend stops answering system/config for a moment
        Map<String, Object> routes = TestSupport.routes();
        // The removed handler is kept so the finally block can restore it and let the retry reach
        // a working route.
        Object config = routes.remove("system/config");
        try {
            dialog.findViewById(R.id.protocol_dialog_ok).performClick();
            // A new alert replacing the protocol dialog as the latest one marks the failure
            // prompt.
            TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        } finally {
            routes.put("system/config", config);
        }
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络异常,是否重试?", shadowOf(retry).getMessage().toString());
        assertNull(SystemConfigCtoModel.getSystemConfigCtoModel());
        retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the retry button before waiting for the
        // config.
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.waitUntil(() -> SystemConfigCtoModel.getSystemConfigCtoModel() != null);
    }
}
