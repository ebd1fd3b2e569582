/*
 * Exercises taking a test from template T12 end to end, then edge cases in the list, detail and
 * result screens, all under Robolectric against the BackendStandIn store. The main test reads the
 * template's topics, answers the first wrongly and the rest correctly, submits, and checks the
 * score and correctness marks in the user's result list and result screen. The other tests edit
 * store records under BackendStandIn.LOCK before building an activity: a template with no status,
 * an option with no code, and a result with a null topic. The expected values are computed from
 * the same store data the screens load.
 */
package org.ralvabex.fs.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.widget.LoadingDialog;
import org.ralvabex.fs.test.common.TestResultCtoModel;
import org.ralvabex.fs.test.common.TestTemplateCtoModel;
import org.ralvabex.fs.test.detail.TestDetailActivity;
import org.ralvabex.fs.test.list.TestListActivity;
import org.ralvabex.fs.test.mylist.MyTestListActivity;
import org.ralvabex.fs.test.result.TestResultActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class TakeTestTest {

    /**
     * Returns a deep copy taken under the store lock, so the test reads a snapshot that later
     * store changes cannot alter; gives null when no template has the id.
     */
    private static JsonObject template(String id) {
        synchronized (BackendStandIn.LOCK) {
            for (JsonElement e : BackendStandIn.store().getAsJsonArray("testTemplates")) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        return null;
    }

    @Test
    public void takeTestAndOpenScoredResult() {
        TestSupport.loginAsTestUser();
        JsonObject template = template("T12");
        String title = template.get("title").getAsString();
        JsonArray topics = template.getAsJsonArray("topics");
        // Fixes the layout the loop depends on: two single-choice topics (type 0) followed by one
        // multiple-choice topic (type 1).
        assertEquals(Arrays.asList(0, 0, 1), Arrays.asList(topics.get(0).getAsJsonObject().get("type").getAsInt(),
                topics.get(1).getAsJsonObject().get("type").getAsInt(), topics.get(2).getAsJsonObject().get("type").getAsInt()));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), TestListActivity.class)
                .putExtra("CATE_ID", "TC1").putExtra("TITLE", "最新试题");
        Activity list = Robolectric.buildActivity(TestListActivity.class, open).setup().get();
        // tapRow returns the intent that tapping the titled row started.
        Intent detailIntent = TestSupport.tapRow(list, R.id.item_test_template_home_title, title);
        assertEquals(TestDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(TestDetailActivity.class, detailIntent).setup().get();
        TextView progress = detail.findViewById(R.id.test_detail_progress);
        View submit = detail.findViewById(R.id.test_detail_submit);
        // Zero of three answered marks that the template's topics have been rendered.
        TestSupport.waitUntil(() -> "0/3".equals(progress.getText().toString()));
        ViewGroup container = detail.findViewById(R.id.test_detail_container);
        // first question answered wrongly (single choice: the last tap wins), the others right
        double expected = 0;
        for (int q = 0; q < 3; q++) {
            JsonObject topic = topics.get(q).getAsJsonObject();
            // The container shows one topic at a time, so each lookup finds the current topic.
            TextView topicTitle = container.findViewById(R.id.test_topic_title);
            assertTrue(topicTitle.getText().toString().startsWith(q < 2 ? "单选题:" : "多选题:"));
            ViewGroup items = container.findViewById(R.id.test_topic_container);
            // The answer is a comma-separated list of option codes, for example "A,C" gives [A,
            // C].
            List<String> answer = Arrays.asList(topic.get("answer").getAsString().split(","));
            for (int i = 0; i < items.getChildCount(); i++) {
                String code = ((TextView) items.getChildAt(i).findViewById(R.id.test_item_view_code)).getText().toString();
                // For the first topic every wrong option is tapped, so the last tap leaves a wrong
                // choice selected; for the others exactly the correct options are tapped.
                if (q == 0 ? !answer.contains(code) : answer.contains(code)) {
                    items.getChildAt(i).performClick();
                }
            }
            // Only correctly answered topics add to the expected score, so the first topic's score
            // is left out.
            if (q > 0) {
                expected += topic.get("score").getAsDouble();
            }
            assertEquals((q + 1) + "/3", progress.getText().toString());
            // Submit is enabled only once the third topic is answered.
            assertEquals(q == 2, submit.isEnabled());
            if (q < 2) {
                TestSupport.click(detail.findViewById(R.id.test_detail_next));
            }
        }
        TestSupport.click(submit);
        // The extra check skips a loading dialog, so only the confirmation alert's positive button
        // is clicked.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog) && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(detail::isFinishing);

        Intent mine = new Intent(RuntimeEnvironment.getApplication(), MyTestListActivity.class).putExtra("TITLE", "我的测试");
        Activity myList = Robolectric.buildActivity(MyTestListActivity.class, mine).setup().get();
        RecyclerView rv = ((AbsListActivity<?>) myList).getRecyclerView().getRecyclerView();
        TestSupport.waitUntil(() -> rv.getChildCount() > 0);
        // the newest result comes first
        View first = rv.getChildAt(0);
        assertEquals(title, ((TextView) first.findViewById(R.id.item_mytest_title)).getText().toString());
        // Built the same way the list formats scores, as floats: for example 10.0 earned out of a
        // full score of 20 gives "10.0/20.0".
        String score = (float) expected + "/" + template.get("fullScore").getAsFloat();
        assertEquals(score, ((TextView) first.findViewById(R.id.item_mytest_score)).getText().toString());
        first.performClick();
        Intent resultIntent = shadowOf(myList).getNextStartedActivity();
        Activity result = Robolectric.buildActivity(TestResultActivity.class, resultIntent).setup().get();
        ViewGroup resultTopics = result.findViewById(R.id.test_result_topic_container);
        TestSupport.waitUntil(() -> resultTopics.getChildCount() == 3);
        assertEquals(String.valueOf((float) expected), ((TextView) result.findViewById(R.id.test_result_score)).getText().toString());
        // The first topic was answered wrongly so its icon is not selected; the third was answered
        // correctly so it is.
        assertFalse(resultTopics.getChildAt(0).findViewById(R.id.test_topic_view_icon).isSelected());
        assertTrue(resultTopics.getChildAt(2).findViewById(R.id.test_topic_view_icon).isSelected());
    }

    @Test
    public void templateWithoutStatusShowsNoBadgeOnAReusedRow() {
        synchronized (BackendStandIn.LOCK) {
            // The template at index 11 loses its status field before the list loads.
            BackendStandIn.store().getAsJsonArray("testTemplates").get(11).getAsJsonObject().remove("status");
        }
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TestListActivity.class);
        Activity list = Robolectric.buildActivity(TestListActivity.class, open).setup().get();
        RecyclerView rv = ((AbsListActivity<?>) list).getRecyclerView().getRecyclerView();
        TextView status = TestSupport.rowAt(rv, 11).findViewById(R.id.item_test_template_home_status);
        // An empty status text means no badge shows, rather than one left over from another
        // template drawn in the same row.
        assertEquals("", status.getText().toString());
    }

    @Test
    public void optionWithoutCodeIsLeftOutAndTheTappedOneIsChecked() {
        synchronized (BackendStandIn.LOCK) {
            JsonObject topic = BackendStandIn.store().getAsJsonArray("testTemplates").get(11).getAsJsonObject()
                    .getAsJsonArray("topics").get(0).getAsJsonObject();
            // The first option of the first topic loses its code.
            topic.getAsJsonArray("items").get(0).getAsJsonObject().remove("code");
        }
        TestTemplateCtoModel model = new TestTemplateCtoModel();
        model.setId("T12");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TestDetailActivity.class).putExtra("MODEL", model);
        Activity detail = Robolectric.buildActivity(TestDetailActivity.class, open).setup().get();
        TextView progress = detail.findViewById(R.id.test_detail_progress);
        TestSupport.waitUntil(() -> "0/3".equals(progress.getText().toString()));
        ViewGroup items = detail.findViewById(R.id.test_topic_container);
        // Three option rows are expected once the code-less option is left out.
        assertEquals(3, items.getChildCount());
        items.getChildAt(0).performClick();
        // The tapped row shows as checked.
        assertTrue(items.getChildAt(0).findViewById(R.id.test_item_view_checkbox).isSelected());
    }

    @Test
    public void resultWithAnEmptyTopicShowsTheOthers() {
        TestSupport.loginAsTestUser();
        synchronized (BackendStandIn.LOCK) {
            JsonObject stored = BackendStandIn.store().getAsJsonArray("testResults").get(0).getAsJsonObject();
            JsonArray topics = new JsonArray();
            // A JSON null is placed ahead of the stored topics; the screen must skip it and still
            // show the three real topics.
            topics.add(JsonNull.INSTANCE);
            topics.addAll(stored.getAsJsonArray("topics"));
            stored.add("topics", topics);
        }
        TestResultCtoModel model = new TestResultCtoModel();
        model.setId("TR1");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TestResultActivity.class).putExtra("MODEL", model);
        ViewGroup shown = Robolectric.buildActivity(TestResultActivity.class, open).setup().get()
                .findViewById(R.id.test_result_topic_container);
        TestSupport.waitUntil(() -> shown.getChildCount() == 3);
    }
}
