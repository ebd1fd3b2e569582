/*
 * Edits the signed-in user's profile on InformationActivity and checks the result in two places:
 * AppPref's cached user and the first entry of the users array in BackendStandIn's store. One test
 * changes sex, name and address; the other changes only the name and checks that untouched fields
 * keep their values. Store reads used by the assertions are made while holding
 * BackendStandIn.LOCK.
 */
package org.ralvabex.fs.information;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.common.utils.AppPref;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

    @Test
    public void editAndSubmitProfile() {
        TestSupport.loginAsTestUser();
        // setup runs create, start and resume, so the fields are already filled from the signed-in
        // user when read.
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
        assertEquals("测试用户", ((TextView) activity.findViewById(R.id.act_information_nickName)).getText().toString());
        assertEquals("男", ((TextView) activity.findViewById(R.id.act_information_edit_sex_value)).getText().toString());
        // The phone is compared with the cached user's mobile rather than with a fixed value.
        assertEquals(AppPref.getInstance().getUserInfo().getMobile(),
                ((TextView) activity.findViewById(R.id.act_information_edit_phone_value)).getText().toString());

        // pick 女 in the sex dialog, type a new name and address
        TestSupport.click(activity.findViewById(R.id.act_information_ly_edit_sex));
        // Position and id 2 pick the dialog's third entry, which the screen must show as "女"; the
        // store check later expects sex 2 for it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getListView().performItemClick(null, 2, 2);
        assertEquals("女", ((TextView) activity.findViewById(R.id.act_information_edit_sex_value)).getText().toString());
        ((EditText) activity.findViewById(R.id.act_information_uii_name).findViewById(R.id.ly_user_info_item_value)).setText("李四");
        ((EditText) activity.findViewById(R.id.act_information_uii_address).findViewById(R.id.ly_user_info_item_value)).setText("上海市浦东新区");

        TestSupport.click(activity.findViewById(R.id.act_information_submit));
        // Waits for the screen to close before reading any saved value.
        TestSupport.waitUntil(activity::isFinishing);

        assertEquals("李四", AppPref.getInstance().getUserInfo().getName());
        synchronized (BackendStandIn.LOCK) {
            // get(0) relies on the signed-in user being the first entry of users.
            JsonObject user = BackendStandIn.store().getAsJsonArray("users").get(0).getAsJsonObject();
            assertEquals("李四", user.get("name").getAsString());
            assertEquals("上海市浦东新区", user.get("address").getAsString());
            assertEquals(2, user.get("sex").getAsInt());
        }
    }

    @Test
    public void changingOnlyTheNameKeepsSexAndPostalCode() {
        TestSupport.loginAsTestUser();
        InformationActivity activity = Robolectric.buildActivity(InformationActivity.class).setup().get();
        // user is a live object in the store, so after submit it shows the saved values; the deep
        // copy keeps the earlier ones for comparison.
        JsonObject user = BackendStandIn.store().getAsJsonArray("users").get(0).getAsJsonObject();
        JsonObject before = user.deepCopy();
        ((EditText) activity.findViewById(R.id.act_information_uii_name).findViewById(R.id.ly_user_info_item_value)).setText("王五");

        TestSupport.click(activity.findViewById(R.id.act_information_submit));
        TestSupport.waitUntil(activity::isFinishing);

        synchronized (BackendStandIn.LOCK) {
            assertEquals("王五", user.get("name").getAsString());
            // Sex and postal code must equal the values from before, so submitting a name change
            // does not overwrite fields the user left alone.
            assertEquals(before.get("sex"), user.get("sex"));
            assertEquals(before.get("postal"), user.get("postal"));
        }
    }
}
