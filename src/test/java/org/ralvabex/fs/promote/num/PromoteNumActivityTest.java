/*
 * One Robolectric test of the promotion page screen. It checks that the screen loads the sale page
 * from the backend in a WebView and saves it into the gallery's camera folder when storage
 * permissions are granted. It also checks that the bind button opens BindCodeActivity.
 */
package org.ralvabex.fs.promote.num;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.promote.bind.BindCodeActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromoteNumActivityTest {

    @Test
    public void openPromotionPageAndSaveIt() {
        TestSupport.loginAsTestUser();
        // Both storage permissions are granted up front, so the save writes the file straight away
        // without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        // a device without a camera folder yet
        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        // The camera folder is not created in advance, so the save must create it and write
        // exactly one file into it.
        PromoteNumActivity activity = Robolectric.buildActivity(PromoteNumActivity.class).setup().get();
        // The WebView is not in the layout itself; it is the first child added to the container.
        WebView web = (WebView) ((ViewGroup) activity.findViewById(R.id.act_promote_web_container)).getChildAt(0);
        // The loaded address is the backend base returned by TestSupport.backend() followed by
        // /mobile/sale/my.
        assertEquals(TestSupport.backend() + "/mobile/sale/my", shadowOf(web).getLastLoadedUrl());

        TestSupport.click(activity.findViewById(R.id.act_promote_save));
        // the storage permission is granted, so the page is written to the gallery folder
        TestSupport.waitUntil(() -> camera.isDirectory() && camera.list().length == 1);

        TestSupport.click(activity.findViewById(R.id.act_promote_bind));
        assertEquals(BindCodeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
