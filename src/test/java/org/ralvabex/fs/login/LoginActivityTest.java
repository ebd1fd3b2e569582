/*
 * Covers sign-in by password, sign-in through the SendAuth answer handled by WXEntryActivity, and
 * what a user-info request does with an expired token. setUp resets the backend, clears
 * preferences and the stored authorization and user, and drops the static system config, so each
 * test starts signed out. A sign-in counts as successful when AppPref holds a user and a non-empty
 * authorization and the login screen is finishing.
 */
package org.ralvabex.fs.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.common.utils.AppPref;
import org.ralvabex.fs.request.RequestUtils;
import org.ralvabex.fs.system.SystemConfigCtoModel;
import org.ralvabex.fs.user.UserInfoCallback;
import org.ralvabex.fs.wxapi.WXEntryActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestSupport.backend();
        AppPref.getInstance().clear();
        AppPref.getInstance().clearAuthAndUser();
        // The system config is static and would otherwise carry over between tests in the same
        // process.
        SystemConfigCtoModel.setSystemConfigCtoModel(null);
    }

    /**
     * Builds a fresh login screen, fills both fields and presses the button; the button only
     * starts the request, so callers wait for its outcome.
     */
    private LoginActivity loginWith(String username, String pwd) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.act_login_username)).setText(username);
        ((EditText) activity.findViewById(R.id.act_login_pwd)).setText(pwd);
        activity.findViewById(R.id.act_login_btn).performClick();
        return activity;
    }

    @Test
    public void goodPasswordStoresTokenLoadsUserAndCloses() {
        LoginActivity activity = loginWith("test", "test123");
        // Waits for the stored user, then checks that an id and a token were stored with it.
        TestSupport.waitUntil(() -> AppPref.getInstance().getUserInfo() != null);
        assertNotNull(AppPref.getInstance().getUserInfo().getId());
        assertFalse(AppPref.getInstance().getAuthorization().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsErrorAndStays() {
        LoginActivity activity = loginWith("test", "wrong99");
        TestSupport.waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed attempt must leave no token, and the screen stays open for another try.
        assertTrue(AppPref.getInstance().getAuthorization().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void code1009ClearsUserAndOpensLogin() {
        TestSupport.loginAsTestUser();
        // Replacing the valid token with an unknown one makes the following user-info request be
        // refused, which must sign the user out.
        AppPref.getInstance().setAuthorization("expired-token");
        RequestUtils.getUserInfo(new UserInfoCallback());
        TestSupport.waitUntil(() -> AppPref.getInstance().getUserInfo() == null);
        Application app = RuntimeEnvironment.getApplication();
        // The login screen is read from the application's shadow, since it is expected from the
        // application here rather than from an open activity.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppPref.getInstance().getAuthorization().isEmpty());
    }

    @Test
    public void wechatAnswerSignsInThroughEntryScreen() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen must exist and have its button pressed before the answer arrives,
        // because the answer is expected to finish it too.
        activity.findViewById(R.id.act_login_wechat).performClick();
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the SDK's success code, and code carries the value handed on to sign in.
        resp.errCode = 0;
        resp.code = "wx-code-1";
        // Only created, not started or resumed, because onResp is called on it directly.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        entry.onResp(resp);
        TestSupport.waitUntil(() -> AppPref.getInstance().getUserInfo() != null);
        assertFalse(AppPref.getInstance().getAuthorization().isEmpty());
        assertTrue(entry.isFinishing());
        assertTrue(activity.isFinishing());
    }
}
