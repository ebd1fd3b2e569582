/*
 * Robolectric tests for the questionnaire list, backed by BackendStandIn. setUp sets a default
 * page size of 10, and tearDown sets it back to 0 so other tests keep the usual paging. setUp
 * opens the list through its static start with a null first argument and a title, builds the
 * activity from the recorded intent, and waits until the first page is bound. The helpers read a
 * row's text views by adapter position.
 */
package org.ralvabex.fs.question;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.common.utils.AppPref;
import org.ralvabex.fs.login.LoginActivity;
import org.ralvabex.fs.question.list.QuestionListActivity;
import org.ralvabex.fs.web.NormalWebActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;

/** The questionnaire list (12 questionnaires: two pages of 10). */
@RunWith(RobolectricTestRunner.class)
public class QuestionListActivityTest {

    /**
     * Rebuilt in setUp for every test.
     */
    private QuestionListActivity activity;

    @Before
    public void setUp() {
        TestSupport.backend();
        // With 10 per page, the 12 questionnaires split into a page of 10 and a page of 2.
        BackendStandIn.setDefaultPageSize(10);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        QuestionListActivity.start(from, null, "问卷调查");
        Intent intent = shadowOf(from).getNextStartedActivity();
        activity = Robolectric.buildActivity(QuestionListActivity.class, intent).setup().get();
        // Also waits for row 0 to have a view holder, since the count can reach 10 before layout
        // binds any rows.
        TestSupport.waitUntil(() -> list().getAdapter().getItemCount() == 10 && row(0) != null);
    }

    @After
    public void tearDown() {
        BackendStandIn.setDefaultPageSize(0);
    }

    private RecyclerView list() {
        return activity.getRecyclerView().getRecyclerView();
    }

    /**
     * Returns null for a position that is not laid out. text() would then throw
     * NullPointerException, so tests scroll or wait before reading.
     */
    private RecyclerView.ViewHolder row(int position) {
        return list().findViewHolderForAdapterPosition(position);
    }

    private String text(int position, int id) {
        return ((TextView) row(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsQuestionnairesAndLoadsNextPage() {
        assertEquals("问卷调查", ((TextView) activity.findViewById(R.id.ly_app_toolbar_title)).getText().toString());
        assertEquals("进行中", text(0, R.id.item_question_template_home_status));
        assertEquals("问卷调查 1：公益参与", text(0, R.id.item_question_template_home_title));
        // The count label is "参与人数:" followed by the number, and the time label joins category and
        // date with " · ".
        assertEquals("参与人数:10", text(0, R.id.item_question_template_count));
        assertEquals("公益调研 · 2024-06-27", text(0, R.id.item_question_template_home_time));
        assertEquals("已结束", text(1, R.id.item_question_template_home_status));

        // Scrolling to the last loaded row loads the second page, for 12 in all. The test then
        // scrolls to 11 and waits for that row's holder before reading it.
        list().scrollToPosition(9);
        TestSupport.waitUntil(() -> list().getAdapter().getItemCount() == 12);
        list().scrollToPosition(11);
        TestSupport.waitUntil(() -> row(11) != null);
        assertEquals("问卷调查 12：理财习惯", text(11, R.id.item_question_template_home_title));
        assertEquals("未开始", text(11, R.id.item_question_template_home_status));
    }

    @Test
    public void questionnaireWithoutStatusShowsNoBadgeOnAReusedRow() {
        synchronized (BackendStandIn.LOCK) {
            // Removes the status of the 12th questionnaire before its page is fetched. The row
            // shown at position 11 must then have an empty badge, not a status left over from an
            // earlier binding of that row.
            BackendStandIn.store().getAsJsonArray("questionnaires").get(11).getAsJsonObject().remove("status");
        }
        TestSupport.rowAt(list(), 11);
        assertEquals("", text(11, R.id.item_question_template_home_status));
    }

    @Test
    public void rowOpensQuestionnairePageWhenLoggedIn() {
        // When logged in, a row opens NormalWebActivity with the title 问卷详情 and a relative page
        // URL built from the questionnaire id Q1.
        TestSupport.loginAsTestUser();
        row(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NormalWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("问卷详情", intent.getStringExtra("TITLE"));
        assertEquals("/front/questionnaire/Q1", intent.getStringExtra("URL"));
    }

    @Test
    public void rowOpensLoginWhenLoggedOut() {
        // With auth cleared, a row tap opens LoginActivity instead. That start is read from the
        // application's shadow, not the activity's.
        AppPref.getInstance().clearAuthAndUser();
        row(0).itemView.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
    }
}
