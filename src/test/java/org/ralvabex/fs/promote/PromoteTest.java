/*
 * Robolectric tests for the promotion screens: binding an inviter's code, and the paged list of
 * fans. Both tests log in as the test user. The bind test reads the saved saleUid back from the
 * BackendStandIn store. The fans test seeds statistics through AppPref before it builds
 * FansActivity.
 */
package org.ralvabex.fs.promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.common.utils.AppPref;
import org.ralvabex.fs.promote.bind.BindCodeActivity;
import org.ralvabex.fs.promote.fans.FansActivity;
import org.ralvabex.fs.promote.fans.FansViewModel;
import org.ralvabex.fs.user.StatisticCtoModel;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class PromoteTest {

    @Test
    public void bindCodeOfSixCharacters() {
        TestSupport.loginAsTestUser();
        BindCodeActivity activity = Robolectric.buildActivity(BindCodeActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.bind_code_editView);
        LinearLayout boxes = activity.findViewById(R.id.bind_code_inputView);
        // The input filters what is typed: "de-mo0" becomes "demo0" with the hyphen dropped. Each
        // character fills one of the boxes, so box 3 holds "o" and box 5 stays empty with only
        // five characters. Submit is not clickable until there are six.
        input.setText("de-mo0");
        assertEquals("demo0", input.getText().toString());
        assertEquals("o", ((TextView) boxes.getChildAt(3)).getText().toString());
        assertEquals("", ((TextView) boxes.getChildAt(5)).getText().toString());
        assertFalse(activity.findViewById(R.id.act_bind_code_submit).isClickable());

        // "DEMO02x" is cut to six characters, "DEMO02", keeping upper case, and submit becomes
        // clickable.
        input.setText("DEMO02x");
        assertEquals("DEMO02", input.getText().toString());
        assertTrue(activity.findViewById(R.id.act_bind_code_submit).isClickable());
        TestSupport.click(activity.findViewById(R.id.act_bind_code_submit));
        TestSupport.waitUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the success toast, the user's saleUid is u2, the user this code resolves to in the
        // store.
        synchronized (BackendStandIn.LOCK) {
            assertEquals("u2", BackendStandIn.store().getAsJsonArray("users").get(0).getAsJsonObject()
                    .get("saleUid").getAsString());
        }
    }

    @Test
    public void fansListWithPaging() {
        TestSupport.loginAsTestUser();
        StatisticCtoModel statistic = new StatisticCtoModel();
        statistic.setFans(12);
        statistic.setFansReading(345);
        statistic.setSecLvFans(6);
        // The header counts come from the stored statistics, with no request, so they are checked
        // right after setup.
        AppPref.getInstance().setStatisticCtoModel(statistic);
        FansActivity activity = Robolectric.buildActivity(FansActivity.class).setup().get();
        assertEquals("12", ((TextView) activity.findViewById(R.id.total_fans)).getText().toString());
        assertEquals("345", ((TextView) activity.findViewById(R.id.total_reading)).getText().toString());
        RecyclerView list = activity.getRecyclerView().getRecyclerView();
        // the backend pages by 10: the first page, then the rest on load-more
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Load-more is triggered through the view model obtained for this activity, not by
        // scrolling. The remaining 2 fans bring the count to 12.
        FansViewModel.newInstance(activity).onLoadMore();
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // Waits for a laid-out row before reading its reading label.
        TestSupport.waitUntil(() -> list.getChildCount() > 0);
        TextView reading = list.getChildAt(0).findViewById(R.id.item_fans_reading);
        assertTrue(reading.getText().toString().startsWith("阅读："));
    }
}
