/*
 * Tests the education class screens against the backend's store. The first test signs up for E12
 * from the list through the detail screen's confirm dialog, checks that an order record appears,
 * then reopens the class from "my classes" and finds it marked as signed up. The other tests cover
 * a row whose class has no status, and destroying the detail's WebView when the screen is left.
 * Screens are opened with explicit intents carrying CATE_ID, TITLE or CLASS. Rows are tapped
 * through TestSupport.tapRow, which returns the Intent the row started.
 */
package org.ralvabex.fs.educlass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonElement;

import java.util.Arrays;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.educlass.common.EduClassCtoModel;
import org.ralvabex.fs.educlass.detail.EduClassDetailActivity;
import org.ralvabex.fs.educlass.list.EduClassListActivity;
import org.ralvabex.fs.educlass.mylist.MyEduClassListActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class EduClassTest {

    private static RecyclerView list(Activity activity) {
        // The cast requires every list screen passed here to extend AbsListActivity.
        return ((AbsListActivity<?>) activity).getRecyclerView().getRecyclerView();
    }

    @Test
    public void signUpForClassAndSeeItInMyClasses() {
        TestSupport.loginAsTestUser();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EduClassListActivity.class)
                .putExtra("CATE_ID", "EC1").putExtra("TITLE", "理财课程");
        Activity list = Robolectric.buildActivity(EduClassListActivity.class, open).setup().get();
        // The first load is expected to hold 6 classes, and at least one row must be laid out
        // before child 0 is read.
        TestSupport.waitUntil(() -> list(list).getAdapter().getItemCount() == 6 && list(list).getChildCount() > 0);
        TextView status = list(list).getChildAt(0).findViewById(R.id.item_educlass_status);
        assertTrue(Arrays.asList("未开始", "进行中", "已结束").contains(status.getText().toString()));

        // The title comes from the store, because tapRow picks the row by its text.
        String title = titleOf("E12");
        Intent detailIntent = TestSupport.tapRow(list, R.id.item_educlass_title, title);
        assertEquals(EduClassDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(EduClassDetailActivity.class, detailIntent).setup().get();
        ViewGroup web = detail.findViewById(R.id.act_educlass_detail_web_container);
        // The detail screen puts one view in its web container; the test waits for it before
        // tapping submit.
        TestSupport.waitUntil(() -> web.getChildCount() == 1);
        // TestSupport.click runs the looper first, so the click debounce from the row tap does not
        // swallow this one.
        TestSupport.click(detail.findViewById(R.id.act_educlass_detail_submit));
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming sends the sign-up; the detail screen is expected to finish once it succeeds.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(detail::isFinishing);
        boolean ordered = false;
        synchronized (BackendStandIn.LOCK) {
            for (JsonElement e : BackendStandIn.store().getAsJsonArray("educlassOrders")) {
                // u1 is the user id the test expects for the logged-in seed user "test".
                ordered |= "u1".equals(e.getAsJsonObject().get("userId").getAsString())
                        && "E12".equals(e.getAsJsonObject().get("educlassId").getAsString());
            }
        }
        assertTrue(ordered);

        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MyEduClassListActivity.class)
                .putExtra("TITLE", "我的报名");
        Activity myList = Robolectric.buildActivity(MyEduClassListActivity.class, mine).setup().get();
        Intent orderedDetail = TestSupport.tapRow(myList, R.id.item_educlass_title, title);
        Activity signedUp = Robolectric.buildActivity(EduClassDetailActivity.class, orderedDetail).setup().get();
        Button button = signedUp.findViewById(R.id.act_educlass_detail_submit);
        // Opened from "my classes", the detail is expected to show a disabled button labelled 已报名.
        assertFalse(button.isEnabled());
        assertEquals("已报名", button.getText().toString());
    }

    @Test
    public void classWithoutStatusShowsNoBadgeOnAReusedRow() {
        synchronized (BackendStandIn.LOCK) {
            // Removes the status of the twelfth class. rowAt reaches row 11 by scrolling, so its
            // holder is reused from a row that showed a status before.
            BackendStandIn.store().getAsJsonArray("educlasses").get(11).getAsJsonObject().remove("status");
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EduClassListActivity.class);
        RecyclerView rv = list(Robolectric.buildActivity(EduClassListActivity.class, open).setup().get());
        TextView status = TestSupport.rowAt(rv, 11).findViewById(R.id.item_educlass_status);
        // An empty label is expected, not the status left on the reused row.
        assertEquals("", status.getText().toString());
    }

    @Test
    public void leavingClassDetailDestroysItsPage() {
        EduClassCtoModel model = new EduClassCtoModel();
        model.setId("E12");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EduClassDetailActivity.class).putExtra("CLASS", model);
        ActivityController<EduClassDetailActivity> detail = Robolectric.buildActivity(EduClassDetailActivity.class, open).setup();
        ViewGroup web = detail.get().findViewById(R.id.act_educlass_detail_web_container);
        TestSupport.waitUntil(() -> web.getChildCount() == 1);
        WebView page = (WebView) web.getChildAt(0);
        // The controller runs the full teardown order; destroy must reach the WebView, as recorded
        // by its shadow.
        detail.pause().stop().destroy();
        assertTrue(shadowOf(page).wasDestroyCalled());
    }

    private static String titleOf(String id) {
        synchronized (BackendStandIn.LOCK) {
            for (JsonElement e : BackendStandIn.store().getAsJsonArray("educlasses")) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                    return e.getAsJsonObject().get("title").getAsString();
                }
            }
        }
        return null;
    }
}
