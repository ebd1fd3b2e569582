/*
 * Robolectric tests for the mobile-binding screen, run against BackendStandIn. They cover binding
 * with an SMS code the backend issued, refusing a bad number or a submit with no requested code,
 * and binding without a code from the profile screen. Each test logs in as the test user, builds
 * the activity, types into its fields and clicks through TestSupport. Requests finish
 * asynchronously, so each test then waits on the backend store, a toast or the activity finishing.
 */
package org.ralvabex.fs.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.information.InformationActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class BindMobileActivityTest {

    /**
     * Reads the first user's mobile straight from the BackendStandIn JSON store, holding its LOCK
     * so the read does not overlap a backend write.
     */
    private static String storedMobile() {
        synchronized (BackendStandIn.LOCK) {
            return BackendStandIn.store().getAsJsonArray("users").get(0).getAsJsonObject().get("mobile").getAsString();
        }
    }

    /**
     * Resolves a string resource, so toast texts are compared with the app's own resources and not
     * with copied literals.
     */
    private static String s(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void bindWithIssuedCode() {
        String mobile = TestSupport.loginAsTestUser().getMobile();
        BindMobileActivity activity = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.et_mobile);
        // The number field opens prefilled with the logged-in user's current mobile.
        assertEquals(mobile, phone.getText().toString());

        phone.setText("13900001111");
        Button codeButton = activity.findViewById(R.id.btn_code);
        TestSupport.click(codeButton);
        // Waits for two things: BackendStandIn has recorded a code for the new number, and the
        // button shows its countdown label ending in 秒重新获取. The button stays disabled while that
        // countdown runs.
        TestSupport.waitUntil(() -> BackendStandIn.lastSmsCode("13900001111") != null
                && codeButton.getText().toString().endsWith("秒重新获取"));
        assertFalse(codeButton.isEnabled());

        ((EditText) activity.findViewById(R.id.et_code)).setText(BackendStandIn.lastSmsCode("13900001111"));
        // Submits the code the backend issued. Success shows up three ways: the activity finishes,
        // the store holds the new number, and the success toast is shown.
        TestSupport.click(activity.findViewById(R.id.btn_submit));
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("13900001111", storedMobile());
        assertEquals(s(R.string.bind_phone_ok), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refuseWrongNumberAndMissingCode() {
        TestSupport.loginAsTestUser();
        BindMobileActivity activity = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.et_mobile);
        // "12345" is refused before any request is made. The phone-error toast shows, and the code
        // button stays enabled, so no countdown started.
        phone.setText("12345");
        TestSupport.click(activity.findViewById(R.id.btn_code));
        assertEquals(s(R.string.information_phone_error), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.btn_code).isEnabled());

        phone.setText("13900002222");
        // A valid number with no code requested yet is refused with the need_phone_code toast.
        TestSupport.click(activity.findViewById(R.id.btn_submit));
        assertEquals(s(R.string.need_phone_code), ShadowToast.getTextOfLatestToast());
        // a typed code without a requested one is refused too
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.et_code)).setText("123456");
        TestSupport.click(activity.findViewById(R.id.btn_submit));
        assertEquals(s(R.string.need_phone_code), ShadowToast.getTextOfLatestToast());
        // Lets pending work run first, so the check that the activity is still open also covers
        // any late callback.
        TestSupport.settle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bindWithoutCodeShowsNumberOnProfile() {
        TestSupport.loginAsTestUser();
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class).setup().get();
        // Tapping the edit-phone row on the profile only records the start of BindMobileActivity,
        // so the test checks that intent and then builds a fresh BindMobileActivity itself.
        TestSupport.click(info.findViewById(R.id.act_information_ly_edit_phone));
        assertEquals(BindMobileActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        BindMobileActivity activity = Robolectric.buildActivity(BindMobileActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_mobile)).setText("13700003333");
        // The no-code submit binds directly. Afterwards the profile that was already open shows
        // the new number, so that InformationActivity updates its view once the bind succeeds.
        TestSupport.click(activity.findViewById(R.id.btn_submit_no_code));
        TestSupport.waitUntil(activity::isFinishing);
        assertEquals("13700003333", storedMobile());
        assertEquals("13700003333",
                ((TextView) info.findViewById(R.id.act_information_edit_phone_value)).getText().toString());
    }
}
