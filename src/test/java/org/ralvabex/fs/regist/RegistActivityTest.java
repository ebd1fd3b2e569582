/*
 * Robolectric tests for the registration form. They cover the field checks, which run in a fixed
 * order with one toast per failure, and a successful registration confirmed by a dialog and the
 * stored user. A third test checks that the loading dialog closes when the config request fails.
 * submit is the shared step: it fills all four fields, idles the main looper so the debounced
 * button accepts the tap, clicks, and returns the latest toast text.
 */
package org.ralvabex.fs.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;


import com.google.gson.JsonElement;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class RegistActivityTest {

    /**
     * Built anew in each test.
     */
    private RegistActivity activity;

    /**
     * If a tap shows no toast, the returned text may be left over from an earlier call. The
     * successful submit below ignores its result for this reason.
     */
    private String submit(String username, String nickName, String pwd, String confirm) {
        ((EditText) activity.findViewById(R.id.act_regist_username)).setText(username);
        ((EditText) activity.findViewById(R.id.act_regist_nickname)).setText(nickName);
        ((EditText) activity.findViewById(R.id.act_regist_pwd)).setText(pwd);
        ((EditText) activity.findViewById(R.id.act_regist_confirm_pwd)).setText(confirm);
        // lets the debounced button take the next tap
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.act_regist_btn).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void checksFieldsInOrderThenRegisters() throws Exception {
        TestSupport.backend();
        activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // each check fails on its own, even when later fields are wrong too
        assertEquals("用户名6位以上字母或数字组成", submit("ab", "", "1", "2"));
        assertEquals("昵称不能为空", submit("newuser1", "", "1", "2"));
        assertEquals("密码6位以上字母或数字组成", submit("newuser1", "新人", "1", "2"));
        // The two passwords differ only in the last character, so only the match check can fail
        // here.
        assertEquals("密码不一致", submit("newuser1", "新人", "abc12345", "abc1234"));

        submit("newuser1", "新人", "abc12345", "abc12345");
        // Registration finishes asynchronously. The test waits for the latest alert to exist and
        // carry the message 注册成功.
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "注册成功".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        boolean stored = false;
        synchronized (BackendStandIn.LOCK) {
            // Scans every user and ORs the matches together, so a match in any record counts.
            for (JsonElement u : BackendStandIn.store().getAsJsonArray("users")) {
                stored |= "newuser1".equals(u.getAsJsonObject().get("username").getAsString())
                        && "abc12345".equals(u.getAsJsonObject().get("password").getAsString())
                        && "新人".equals(u.getAsJsonObject().get("nickName").getAsString());
            }
        }
        assertTrue(stored);
        // The positive button finishes the activity. Idling the looper lets that click handler run
        // before the check.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void failedConfigClosesTheLoadingDialog() throws Exception {
        TestSupport.backend();
        activity = Robolectric.buildActivity(RegistActivity.class).setup().get();
        // the backend stops answering system/config for a moment
        Field field = BackendStandIn.class.getDeclaredField("routes");
        field.setAccessible(true);
        Map<String, Object> routes = (Map<String, Object>) field.get(null);
        // Without this route, the config request made on submit fails. The finally block restores
        // the route even if an assertion fails.
        Object config = routes.remove("system/config");
        try {
            submit("newuser1", "新人", "abc12345", "abc12345");
            // The loading dialog is showing right after the tap. The wait then shows that the
            // failure path dismisses it.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            TestSupport.waitUntil(() -> !loading.isShowing());
        } finally {
            routes.put("system/config", config);
        }
    }
}
