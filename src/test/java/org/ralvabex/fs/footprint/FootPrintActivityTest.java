/*
 * Tests FootPrintActivity as the Me tab opens it, with the backend reset and set to pages of 10
 * around each test. The footprints follow the test user's praise records: adding a praise for u1
 * makes its article appear after a refresh. Covered are the rows and their text, loading the
 * second and last page, no further request at the end, pull-to-refresh, opening a row, and the
 * redirect to login when logged out.
 */
package org.ralvabex.fs.footprint;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.article.common.ArticleCtoModel;
import org.ralvabex.fs.article.detail.ArticleDetailActivity;
import org.ralvabex.fs.common.utils.AppPref;
import org.ralvabex.fs.login.LoginActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

/** The footprint list from the Me tab; also the paging rules of AbsListViewModel. */
@RunWith(RobolectricTestRunner.class)
public class FootPrintActivityTest {

    private Activity me;

    @Before
    public void setUp() {
        TestSupport.backend();
        // The reset before and after each test keeps store edits, such as the added praise, from
        // reaching other tests.
        BackendStandIn.reset();
        BackendStandIn.setDefaultPageSize(10);
        me = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        BackendStandIn.setDefaultPageSize(0);
        BackendStandIn.reset();
    }

    /** Opens the list the way the Me tab does, as the test user (12 records: two pages of 10). */
    private FootPrintActivity open() {
        TestSupport.loginAsTestUser();
        FootPrintActivity.start(me, null, "我的足迹");
        Intent intent = shadowOf(me).getNextStartedActivity();
        assertEquals(FootPrintActivity.class.getName(), intent.getComponent().getClassName());
        FootPrintActivity activity = Robolectric.buildActivity(FootPrintActivity.class, intent).setup().get();
        // The wait needs both the count and the holder for row 0, because rows are bound only
        // after the data arrives.
        TestSupport.waitUntil(() -> count(activity) == 10 && row(activity, 0) != null);
        return activity;
    }

    static RecyclerView list(Activity activity) {
        return ((FootPrintActivity) activity).getRecyclerView().getRecyclerView();
    }

    static int count(Activity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    static RecyclerView.ViewHolder row(Activity activity, int position) {
        return list(activity).findViewHolderForAdapterPosition(position);
    }

    static String text(RecyclerView.ViewHolder row, int id) {
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsRecordsLoadsNextPageStopsAtLastPageAndRefreshes() {
        FootPrintActivity activity = open();
        assertEquals("我的足迹", ((TextView) activity.findViewById(R.id.ly_app_toolbar_title)).getText().toString());
        assertEquals("财经要闻 第1期：市场稳中有进", text(row(activity, 0), R.id.item_article_home_title));
        // The time line joins the category and the date with a middle dot.
        assertEquals("财经要闻 · 2024-06-29", text(row(activity, 0), R.id.item_article_home_time));

        // scrolling to the last row loads page 2, the last page
        list(activity).scrollToPosition(9);
        // Position 9 is the last of the 10 rows; reaching it loads the last 2, for 12.
        TestSupport.waitUntil(() -> count(activity) == 12);
        // no more pages: reaching the end again asks for nothing
        list(activity).scrollToPosition(11);
        // The settle gives any request time to go out, so the unchanged count shows that none was
        // sent.
        TestSupport.settle();
        assertEquals(12, count(activity));

        // a new footprint appears on pull-to-refresh, which replaces the rows with page 1
        synchronized (BackendStandIn.LOCK) {
            // The new praise is dated later than the seed records, so after the refresh its
            // article is expected in row 0.
            JsonObject praise = new JsonObject();
            praise.addProperty("id", "P900");
            praise.addProperty("userId", "u1");
            praise.addProperty("articleId", "A20");
            praise.addProperty("createTime", "2030-01-01 00:00:00");
            BackendStandIn.store().getAsJsonArray("praises").add(praise);
        }
        // The list has to be at the top, because SwipeRefreshLayout starts a pull only when its
        // child cannot scroll further up.
        list(activity).scrollToPosition(0);
        TestSupport.settle();
        pullDown(activity);
        // A refresh replaces the rows with page 1, so the count drops from 12 back to 10.
        TestSupport.waitUntil(() -> count(activity) == 10 && row(activity, 0) != null
                && "公益动态 第8期：政策解读".equals(text(row(activity, 0), R.id.item_article_home_title)));
    }

    @Test
    public void rowOpensArticleDetail() {
        FootPrintActivity activity = open();
        row(activity, 1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Row 1 is expected to hold article A2, passed as a serializable ArticleCtoModel under
        // "ARTICLE".
        assertEquals("A2", ((ArticleCtoModel) intent.getSerializableExtra("ARTICLE")).getId());
    }

    @Test
    public void loggedOutGoesToLogin() {
        // With no stored token or user, start is expected to open LoginActivity and show a toast.
        AppPref.getInstance().clearAuthAndUser();
        FootPrintActivity.start(me, null, "我的足迹");
        Intent intent = shadowOf(me).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    /** A finger drag down from the top of the list. */
    static void pullDown(Activity activity) {
        // The list's direct parent is taken to be the SwipeRefreshLayout.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list(activity).getParent();
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        // The drag starts at y = 10 and moves in 15 steps of 100 px, from 30 to 1430, then lifts
        // at 1500. Each event's time is offset by its y in milliseconds.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 1500; y += 100) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1600, MotionEvent.ACTION_UP, x, 1500, 0));
        // Robolectric draws no frames, so the spinner's animation is ended by hand; its end starts the refresh.
        try {
            // onAnimationEnd is a protected View method, so it is called by reflection on every
            // child that has an animation set.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < swipe.getChildCount(); i++) {
                if (swipe.getChildAt(i).getAnimation() != null) {
                    end.invoke(swipe.getChildAt(i));
                }
            }
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes a test failure instead of a skipped refresh.
            throw new AssertionError(e);
        }
    }
}
