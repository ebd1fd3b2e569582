/*
 * Tests the article detail and list screens. Each test calls the screen's static start method on a
 * bare host activity; launch then takes the Intent that call recorded and builds the screen from
 * it, so the extras set by start are exercised too. Expected values are read from the backend's
 * JSON store while holding BackendStandIn.LOCK: the reading counter, the number of praise records
 * per article, and page sizes set through setDefaultPageSize. tearDown sets the page size back to
 * 0 after the paging tests change it.
 */
package org.ralvabex.fs.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatFavorite;
import cn.jiguang.share.wechat.WechatMoments;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.article.common.ArticleCtoModel;
import org.ralvabex.fs.article.detail.ArticleDetailActivity;
import org.ralvabex.fs.article.list.ArticleListActivity;
import org.ralvabex.fs.request.Urls;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendStandIn;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class ArticleTest {

    private Activity host;

    @Before
    public void setUp() {
        TestSupport.backend();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Every test runs this, so a page size left over from one paging test never reaches the
        // next.
        BackendStandIn.setDefaultPageSize(0);
    }

    // ------------------------------------------------------------------ detail

    @Test
    public void opensArticleByModel() {
        ArticleCtoModel model = new ArticleCtoModel();
        model.setId("A1");
        model.setUrl("/front/article/A1");
        model.setPraise(7);
        // The counter is read before the screen opens, so the wait below can require exactly one
        // extra reading caused by opening it.
        int reading = reading("A1");
        ArticleDetailActivity.start(host, model);
        Activity activity = launch(ArticleDetailActivity.class);

        assertEquals("详情", title(activity));
        // webView is null until the container has a child, so that check comes first. The expected
        // page is Urls.HOST followed by the model's relative url.
        TestSupport.waitUntil(() -> webView(activity) != null
                && (Urls.HOST + "/front/article/A1").equals(shadowOf(webView(activity)).getLastLoadedUrl()));
        TestSupport.waitUntil(() -> reading("A1") == reading + 1);
        // The expected count comes from the praise records in the store, not from the 7 set on the
        // model, so the screen has to fetch the count from the backend.
        TestSupport.waitUntil(() -> String.valueOf(praises("A1")).equals(likeText(activity)));
    }

    @Test
    public void opensArticleById() {
        // Only an id is passed, so the screen has to load the article itself before it can show
        // the count and the page.
        ArticleDetailActivity.start(host, "A2");
        Activity activity = launch(ArticleDetailActivity.class);

        TestSupport.waitUntil(() -> String.valueOf(praises("A2")).equals(likeText(activity)));
        TestSupport.waitUntil(() -> webView(activity) != null
                && (Urls.HOST + "/front/article/A2").equals(shadowOf(webView(activity)).getLastLoadedUrl()));
    }

    @Test
    public void likesAndUnlikes() {
        // A logged-in user is needed: loginAsTestUser stores the token and profile the like
        // request relies on.
        TestSupport.loginAsTestUser();
        ArticleDetailActivity.start(host, "A20");
        Activity activity = launch(ArticleDetailActivity.class);
        View like = activity.findViewById(R.id.act_article_detail_like);
        int before = praises("A20");
        TestSupport.waitUntil(() -> String.valueOf(before).equals(likeText(activity)));
        // The selected state of the like view marks that the current user has liked the article;
        // it starts cleared.
        assertFalse(like.isSelected());

        like.performClick();
        TestSupport.waitUntil(() -> String.valueOf(before + 1).equals(likeText(activity)));
        assertTrue(like.isSelected());

        // This pause lets the debounce after the first tap end, so the second tap reaches the
        // screen.
        TestSupport.settle();
        like.performClick();
        TestSupport.waitUntil(() -> String.valueOf(before).equals(likeText(activity)));
        assertFalse(like.isSelected());
    }

    @Test
    public void sharesToEachPlatform() {
        ArticleDetailActivity.start(host, "A3");
        Activity activity = launch(ArticleDetailActivity.class);
        activity.findViewById(R.id.act_article_detail_share).performClick();
        TestSupport.settle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        int[] buttons = {R.id.dialog_share_wechat, R.id.dialog_share_wechat_moment, R.id.dialog_share_wechat_fav};
        String[] platforms = {Wechat.Name, WechatMoments.Name, WechatFavorite.Name};
        for (int i = 0; i < buttons.length; i++) {
            // The last share is cleared before each button, so the wait below can only succeed on
            // this button's share and not on the previous one.
            JShareInterface.clearLastShare();
            dialog.findViewById(buttons[i]).performClick();
            String platform = platforms[i];
            TestSupport.waitUntil(() -> JShareInterface.getLastShare() != null);
            assertEquals(platform, JShareInterface.getLastShare().platform);
            // Every platform is expected to receive the same article title prefix and a link under
            // /front/share/.
            assertTrue(JShareInterface.getLastShare().params.getTitle().startsWith("财经要闻 第3期"));
            assertTrue(JShareInterface.getLastShare().params.getUrl().contains("/front/share/"));
            // This pause lets the click debounce end before the next button in the same dialog is
            // tapped.
            TestSupport.settle();
        }

        dialog.findViewById(R.id.dialog_share_cancel).performClick();
        TestSupport.settle();
        assertFalse(dialog.isShowing());
    }

    // ------------------------------------------------------------------ lists

    @Test
    public void listsCategoryWithPagingAndOpensRow() {
        // With pages of 10, the first load shows 10 rows and scrolling to the end brings the
        // remaining 2. The waits therefore assume category AC1 holds exactly 12 articles.
        BackendStandIn.setDefaultPageSize(10);
        ArticleListActivity.start(host, "AC1", "财经要闻");
        Activity activity = launch(ArticleListActivity.class);
        assertEquals("财经要闻", title(activity));
        RecyclerView rv = recycler(activity);
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        scrollToEnd(rv);
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 12);

        // The list scrolls back to the top and settles first, so the holder for position 0 exists
        // before it is tapped.
        rv.scrollToPosition(0);
        TestSupport.settle();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void listsArticleDatedWithoutTime() {
        synchronized (BackendStandIn.LOCK) {
            // Gives the first article a date with no time part. The assertion below expects the
            // time view of row 0 to show the category name alone in that case. The store is
            // changed under the lock because the backend reads it from its own thread.
            BackendStandIn.store().getAsJsonArray("articles").get(0).getAsJsonObject().addProperty("createTime", "2024-06-29");
        }
        ArticleListActivity.start(host, "AC1", "财经要闻");
        RecyclerView rv = recycler(launch(ArticleListActivity.class));
        TestSupport.waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
        TextView time = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_article_home_time);
        assertEquals("财经要闻", time.getText().toString());
    }

    @Test
    public void listsAllOfModuleWithPaging() {
        BackendStandIn.setDefaultPageSize(10);
        // The whole module takes three loads of 10, 10 and 2, so the count steps 10, 20, 22.
        ArticleListActivity.allStart(host, "home-list", "即时资讯");
        Activity activity = launch(ArticleListActivity.class);
        RecyclerView rv = recycler(activity);
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 10);
        scrollToEnd(rv);
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 20);
        scrollToEnd(rv);
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 22);
    }

    @Test
    public void listsPushedArticlesCategoryWithPaging() {
        BackendStandIn.setDefaultPageSize(4);
        // Only an id is passed. The toolbar title asserted below must therefore come from loaded
        // data, and pages of 4 give 4 rows, then 6.
        ArticleListActivity.start(host, "A22");
        Activity activity = launch(ArticleListActivity.class);
        RecyclerView rv = recycler(activity);
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("市场观察", title(activity));
        scrollToEnd(rv);
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 6);
    }

    // ------------------------------------------------------------------ helpers

    private Activity launch(Class<? extends Activity> cls) {
        // The Intent is checked to target cls before the screen is built, so a start method that
        // opens the wrong screen fails here.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.ly_app_toolbar_title)).getText().toString();
    }

    private static String likeText(Activity activity) {
        return ((TextView) activity.findViewById(R.id.ly_article_detail_bt_text)).getText().toString();
    }

    private static WebView webView(Activity activity) {
        FrameLayout container = activity.findViewById(R.id.act_article_detail_web_container);
        // The container holds the page's WebView as its first child once the page is added; until
        // then this returns null.
        return container.getChildCount() == 0 ? null : (WebView) container.getChildAt(0);
    }

    private static RecyclerView recycler(Activity activity) {
        // find searches depth first in child order and returns the first RecyclerView under the
        // decor view, or null if there is none.
        return find((ViewGroup) activity.getWindow().getDecorView(), RecyclerView.class);
    }

    private static <V extends View> V find(ViewGroup group, Class<V> cls) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (cls.isInstance(child)) {
                return cls.cast(child);
            }
            if (child instanceof ViewGroup) {
                V v = find((ViewGroup) child, cls);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static void scrollToEnd(RecyclerView rv) {
        // Settling before the scroll lets the rows lay out. Settling after it lets the next-page
        // request go out and its rows be added. The 100000 px scroll reaches the end of any page
        // used here.
        TestSupport.settle();
        rv.scrollBy(0, 100000);
        TestSupport.settle();
    }

    private static JsonObject article(String id) {
        synchronized (BackendStandIn.LOCK) {
            for (JsonElement e : BackendStandIn.store().getAsJsonArray("articles")) {
                if (id.equals(e.getAsJsonObject().get("id").getAsString())) {
                    // The copy lets the caller read the values after the lock is released without
                    // the backend changing them underneath.
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        throw new AssertionError("no article " + id);
    }

    private static int reading(String id) {
        return article(id).get("reading").getAsInt();
    }

    private static int praises(String id) {
        int n = 0;
        synchronized (BackendStandIn.LOCK) {
            for (JsonElement e : BackendStandIn.store().getAsJsonArray("praises")) {
                // Each praise record with a matching articleId counts once; for example, three
                // records for A1 give 3.
                n += id.equals(e.getAsJsonObject().get("articleId").getAsString()) ? 1 : 0;
            }
        }
        return n;
    }
}
