/*
 * Checks the generic web screen under Robolectric: its toolbar title and host-prefixed URL come
 * from the intent extras, its back and forward buttons move through the web view's history, and
 * its share sheet shares to WeChat Moments. Navigation is simulated by pushing two entries into
 * the shadow web view's history, so back and forward move between them. The share check clears the
 * last recorded share first, then looks in the BackendStandIn shares records for one whose url is
 * the current page and whose id builds the link that was shared.
 */
package org.ralvabex.fs.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.wechat.WechatMoments;


import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.request.Urls;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;


import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class NormalWebActivityTest {

    @Test
    public void loadsUrlGoesBackAndForwardAndShares() throws Exception {
        TestSupport.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NormalWebActivity.class)
                .putExtra("TITLE", "帮助中心").putExtra("URL", "/front/helpCenter");
        NormalWebActivity activity = Robolectric.buildActivity(NormalWebActivity.class, intent).setup().get();
        assertEquals("帮助中心", ((TextView) activity.findViewById(R.id.ly_app_toolbar_title)).getText().toString());
        TestSupport.waitUntil(() -> activity.getX5WebView() != null);
        // The relative URL from the intent is loaded with Urls.HOST in front of it.
        String first = Urls.HOST + "/front/helpCenter";
        String second = Urls.HOST + "/front/contact";
        assertEquals(first, activity.getX5WebView().getUrl());

        // the page loads, the user follows a link, then goes back and forward
        ShadowWebView web = shadowOf(activity.getX5WebView());
        // Pushing both pages leaves the second as current, as if the user had followed a link.
        web.pushEntryToHistory(first);
        web.pushEntryToHistory(second);
        activity.findViewById(R.id.normal_web_back).performClick();
        // Idling the main looper lets the navigation posted by the click finish before the URL is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(first, activity.getX5WebView().getUrl());
        activity.findViewById(R.id.normal_web_go).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(second, activity.getX5WebView().getUrl());

        // Clearing the previous share keeps a stale one from satisfying the wait below.
        JShareInterface.clearLastShare();
        activity.findViewById(R.id.normal_web_share).performClick();
        TestSupport.settle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        sheet.getDialog().findViewById(R.id.dialog_share_wechat_moment).performClick();
        TestSupport.waitUntil(() -> JShareInterface.getLastShare() != null);
        assertEquals(WechatMoments.Name, JShareInterface.getLastShare().platform);
        // Set when some stored share has the current page as its url and its id forms the shared
        // link, for example id 7 gives HOST + "/front/share/7".
        boolean recorded = false;
        synchronized (BackendStandIn.LOCK) {
            for (JsonElement s : BackendStandIn.store().getAsJsonArray("shares")) {
                recorded |= second.equals(s.getAsJsonObject().get("url").getAsString())
                        && (Urls.HOST + "/front/share/" + s.getAsJsonObject().get("id").getAsString())
                        .equals(JShareInterface.getLastShare().params.getUrl());
            }
        }
        assertTrue(recorded);
    }
}
