/*
 * Drives the main screen's first four tabs under Robolectric and checks what each page shows and
 * which activity each tap starts. Before each test, setUp resets process state, signs in and
 * launches a MainActivity. A test then picks a page with MainScreen.tab, waits for that page's
 * loaded content, taps it and reads the started intent with MainScreen.started. started takes one
 * intent per call, so each tap must be followed by exactly one started check, in tap order, or
 * later checks read the wrong intent. Two tests build the started list activities themselves to
 * check paging and ordering.
 */
package org.ralvabex.fs.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.ralvabex.fs.main.MainScreen.clickable;
import static org.ralvabex.fs.main.MainScreen.first;
import static org.ralvabex.fs.main.MainScreen.started;
import static org.ralvabex.fs.main.MainScreen.tap;
import static org.ralvabex.fs.main.MainScreen.text;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.article.detail.ArticleDetailActivity;
import org.ralvabex.fs.article.list.ArticleListActivity;
import org.ralvabex.fs.educlass.list.EduClassListActivity;
import org.ralvabex.fs.educlass.mylist.MyEduClassListActivity;
import org.ralvabex.fs.main.MainActivity;
import org.ralvabex.fs.main.MainScreen;
import org.ralvabex.fs.question.list.QuestionListActivity;
import org.ralvabex.fs.shopSystem.cart.list.ShopCartActivity;
import org.ralvabex.fs.shopSystem.product.detail.ShopProductDetailActivity;
import org.ralvabex.fs.shopSystem.product.list.ShopProductListActivity;
import org.ralvabex.fs.shopSystem.product.manager.ShopProductManagerActivity;
import org.ralvabex.fs.test.detail.TestDetailActivity;
import org.ralvabex.fs.test.list.TestListActivity;
import org.ralvabex.fs.test.mylist.MyTestListActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The shop, article, teaching-centre and charity tabs: what each shows and where each tap leads. */
// a tall screen, so that the list rows below the headers are laid out
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * A fresh main screen for each test; every tab page in this class is reached through it.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // reset clears the stored authorization and user, so it must run before loginAsTestUser or
        // it would undo the sign-in.
        MainScreen.reset();
        // the cart and a test's detail ask for a signed-in user
        TestSupport.loginAsTestUser();
        // Launched only after sign-in, so the screen is built with a user already present.
        activity = MainScreen.launch();
    }

    /** Taps the first page of the banner with the given id. */
    private void tapBanner(View page, int sliderId) {
        // Waits until some view inside the slider has a click listener, then clicks that view
        // directly; unlike tap, this does not idle the main looper afterwards.
        View slider = first(page, sliderId);
        TestSupport.waitUntil(() -> clickable(slider) != null);
        clickable(slider).performClick();
    }

    /**
     * The view may appear only after loading, so this waits for any view with id under page, then
     * taps the first one found depth-first.
     */
    private void tapFirst(View page, int id) {
        TestSupport.waitUntil(() -> first(page, id) != null);
        tap(first(page, id));
    }

    @Test
    public void shopTab() {
        View page = MainScreen.tab(activity, 0);
        // Waits for both a category label and a product row, so the header and the list below it
        // are loaded before any tap.
        TestSupport.waitUntil(() -> text(page, "数码电器") != null && first(page, R.id.shop_product_item_b_title) != null);
        // eight categories: four to a row
        ViewGroup cate = (ViewGroup) first(page, R.id.item_home_header_cate);
        // Only the first child of the category header is counted; the cast requires that child to
        // be a ViewGroup holding one row of cells.
        assertEquals(4, ((ViewGroup) cate.getChildAt(0)).getChildCount());

        // Banner, category, product row, cart and search each start a screen, and the started
        // checks must follow the same order as the taps.
        tapBanner(page, R.id.fra_shop_home_header_slider);
        started(activity, ShopProductDetailActivity.class);
        tap(page, "数码电器");
        started(activity, ShopProductListActivity.class);
        tapFirst(page, R.id.shop_product_item_b_title);
        started(activity, ShopProductDetailActivity.class);
        tap(first(page, R.id.fra_shop_home_cart));
        started(activity, ShopCartActivity.class);
        tap(first(page, R.id.act_shop_home_header_search));
        started(activity, ShopProductManagerActivity.class);
    }

    @Test
    public void articleTab() {
        View page = MainScreen.tab(activity, 1);
        // Waits for both a category label and an article row before tapping anything.
        TestSupport.waitUntil(() -> text(page, "财经要闻") != null && first(page, R.id.item_article_home_title) != null);

        tapBanner(page, R.id.fra_home_header_slider);
        // The first banner page must open article A1, passed in ARTICLE_ID.
        assertEquals("A1", started(activity, ArticleDetailActivity.class).getStringExtra("ARTICLE_ID"));
        tap(page, "财经要闻");
        // A category tap passes its category id in CATE_ID, while the "更多" link passes a MODULE
        // name, here home-list.
        assertEquals("AC1", started(activity, ArticleListActivity.class).getStringExtra("CATE_ID"));
        tap(page, "更多");
        assertEquals("home-list", started(activity, ArticleListActivity.class).getStringExtra("MODULE"));
        tapFirst(page, R.id.item_article_home_title);
        started(activity, ArticleDetailActivity.class);
    }

    /**
     * Method-level qualifiers replace the class-level h1000dp for this test only, so the list
     * below is laid out on a shorter screen.
     */
    @Test
    @Config(qualifiers = "h700dp")
    public void teachingCentreTab() {
        View page = MainScreen.tab(activity, 2);
        TestSupport.waitUntil(() -> text(page, "理财入门") != null && first(page, R.id.item_test_template_home_title) != null);

        // Both "我的…" shortcuts and "更多" are tapped before the list row, one started check after
        // each.
        tap(page, "我的课程");
        started(activity, MyEduClassListActivity.class);
        tap(page, "我的测试");
        started(activity, MyTestListActivity.class);
        tap(page, "更多");
        started(activity, TestListActivity.class);
        tapFirst(page, R.id.item_test_template_home_title);
        started(activity, TestDetailActivity.class);

        // scrolling to the end loads the second page: the 12 seed tests after the header row
        RecyclerView list = findRecycler(page);
        // 11 items are one header row plus a first page of 10 tests; after the second page loads,
        // 13 means 1 header plus all 12 tests, so the second page brings 2.
        assertEquals(11, list.getAdapter().getItemCount());
        // A scroll far beyond any content height reaches the list end, where the next page is
        // requested.
        list.scrollBy(0, 100000);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 13);
        // Settling and then asserting 13 again checks that no page arrives after the last one.
        TestSupport.settle();
        assertEquals(13, list.getAdapter().getItemCount());
    }

    @Test
    public void columnsWithoutCategoryListEverything() {
        // The survey column has no category, so its list is started with no CATE_ID at all.
        tap(MainScreen.tab(activity, 1), "问卷调查");
        assertNull(started(activity, QuestionListActivity.class).getStringExtra("CATE_ID"));
        tap(MainScreen.tab(activity, 2), "全部课程");
        // started only yields the intent; the list activity is built from it here so that its own
        // loading can be watched.
        EduClassListActivity all = Robolectric.buildActivity(EduClassListActivity.class, started(activity, EduClassListActivity.class)).setup().get();
        RecyclerView list = all.getRecyclerView().getRecyclerView();
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= 10);
        // Position 9 is the last of the first 10 items; reaching it pulls in the next page, and a
        // total of 12 shows the uncategorised course list holds every course.
        list.scrollToPosition(9);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void moreListsNewestTests() {
        tap(MainScreen.tab(activity, 2), "更多");
        TestListActivity more = Robolectric.buildActivity(TestListActivity.class, started(activity, TestListActivity.class)).setup().get();
        RecyclerView list = more.getRecyclerView().getRecyclerView();
        // findViewHolderForAdapterPosition returns null until row 0 is laid out, so the wait
        // covers that as well as the item count.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= 10 && list.findViewHolderForAdapterPosition(0) != null);
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_test_template_home_title);
        // Row 0 holds this title only if the list puts the newest test first.
        assertEquals("能力测试 1：风险评估", first.getText().toString());
    }

    /**
     * Depth-first search returning the first RecyclerView under root, root included, or null when
     * there is none.
     */
    private static RecyclerView findRecycler(View root) {
        if (root instanceof RecyclerView) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = findRecycler(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void charityTabShowsItsOwnModules() {
        View page = MainScreen.tab(activity, 3);
        TestSupport.waitUntil(() -> text(page, "助农好物") != null && first(page, R.id.item_article_home_title) != null);
        // The article tab's finance label must be absent here, so the charity page is not showing
        // the article tab's modules.
        assertNull(text(page, "财经要闻"));
        String title = ((android.widget.TextView) first(page, R.id.item_article_home_title)).getText().toString();
        // substring(0, 4) keeps the first four characters, the length of the expected label, so
        // any title starting with that label passes; a title shorter than four characters throws
        // instead.
        assertEquals("公益动态", title.substring(0, 4));

        tap(page, "公益动态");
        Intent list = started(activity, ArticleListActivity.class);
        // The charity category id is AC3, and the page's "更多" link passes the module charity-list.
        assertEquals("AC3", list.getStringExtra("CATE_ID"));
        tap(page, "更多");
        assertEquals("charity-list", started(activity, ArticleListActivity.class).getStringExtra("MODULE"));
    }
}
