package org.ralvabex.fs.promote.num;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.promote.bind.BindCodeActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromoteNumActivityTest {

    /** Taps a view; ButterKnife lets one tap through per main-looper turn, which a test's reset can drop. */
    static void click(View view) {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    @Test
    public void openPromotionPageAndSaveIt() {
        TestSupport.loginAsTestUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera").mkdirs();
        PromoteNumActivity activity = Robolectric.buildActivity(PromoteNumActivity.class).setup().get();
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.act_promote_web_container)).getChildAt(0);
        assertEquals(TestSupport.backend() + "/mobile/sale/my", shadowOf(web).getLastLoadedUrl());

        // Robolectric's WebView does not measure itself; give it its container's size, as on a device
        View container = (View) web.getParent();
        TestSupport.settle();
        web.layout(0, 0, container.getWidth(), container.getHeight());
        click(activity.findViewById(R.id.act_promote_save));
        String saved = activity.getString(R.string.promote_save_gallery_success);
        TestSupport.waitUntil(() -> saved.equals(ShadowToast.getTextOfLatestToast()));

        click(activity.findViewById(R.id.act_promote_bind));
        assertEquals(BindCodeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
