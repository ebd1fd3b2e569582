/*
 * Robolectric tests for the plate data screens, fed by BackendStandIn: the category list of
 * PlateDataTypeActivity and the stock table of StockDataListActivity. Each test opens a screen
 * through its static start method on a bare host activity. launch then takes the intent that call
 * recorded and builds the real activity from it. Loading is asynchronous, so tests wait on adapter
 * item counts and then read text back by walking the view tree. A failed request is made by taking
 * a route out of the TestSupport.routes map and putting it back in a finally block, so an
 * assertion failure cannot leave the route missing for later tests.
 */
package org.ralvabex.fs.plate_data;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evrencoskun.tableview.TableView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ralvabex.fs.R;
import org.ralvabex.fs.TestSupport;
import org.ralvabex.fs.common.widget.MyStatefulLayout;
import org.ralvabex.fs.plate_data.list.StockDataListActivity;
import org.ralvabex.fs.plate_data.type.PlateDataTypeActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PlateDataTest {

    /**
     * A plain activity that serves only as the caller of the start methods; its shadow records the
     * intents they start.
     */
    private Activity host;

    @Before
    public void setUp() {
        // Called for its side effect of readying the backend; the returned value is not used here.
        TestSupport.backend();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void showsCategoryGridAndOpensStockTable() {
        PlateDataTypeActivity.start(host, "0", "个股资料");
        Activity activity = launch(PlateDataTypeActivity.class);
        RecyclerView rv = activity.findViewById(R.id.act_plate_data_type_rv);
        // Six items in all: two group headers, each followed by two categories, as the asserted
        // texts show.
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 6);
        TestSupport.settle();
        assertEquals(Arrays.asList("行业板块", "银行", "证券", "概念板块", "新能源", "人工智能"), texts(rv));

        // Position 1 is the first category, 银行. Clicking its name opens the stock list with that
        // category's id, S11.
        rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_pdt_normal_name).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StockDataListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S11", next.getStringExtra("CATE_ID"));
    }

    @Test
    public void rotationShowsEachGroupOnce() {
        PlateDataTypeActivity.start(host, "0", "个股资料");
        ActivityController<PlateDataTypeActivity> controller =
                Robolectric.buildActivity(PlateDataTypeActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        TestSupport.waitUntil(() -> ((RecyclerView) controller.get().findViewById(R.id.act_plate_data_type_rv)).getAdapter().getItemCount() == 6);
        controller.recreate();
        RecyclerView rv = controller.get().findViewById(R.id.act_plate_data_type_rv);
        // Waits for ">= 6" rather than "== 6" after the recreate. If the groups were added twice,
        // the text comparison then fails and shows the extra entries, instead of the wait timing
        // out.
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() >= 6);
        TestSupport.settle();
        assertEquals(Arrays.asList("行业板块", "银行", "证券", "概念板块", "新能源", "人工智能"), texts(rv));
    }

    @Test
    public void showsEmptyStateWithoutCategories() {
        // Category S11 has no subcategories, so the state layout switches to "empty".
        PlateDataTypeActivity.start(host, "S11", "银行");
        Activity activity = launch(PlateDataTypeActivity.class);
        MyStatefulLayout state = activity.findViewById(R.id.act_plate_data_type_state);
        TestSupport.waitUntil(() -> "empty".equals(state.getState()));
    }

    @Test
    public void stockTablePagesAndRefreshes() throws Exception {
        StockDataListActivity.start(host, "S11", "银行");
        Activity activity = launch(StockDataListActivity.class);
        TableView table = activity.findViewById(R.id.act_stock_list_tv);
        RecyclerView cells = table.getCellRecyclerView();
        // The first page holds 20 rows.
        TestSupport.waitUntil(() -> cells.getAdapter().getItemCount() == 20);
        TestSupport.settle();
        // texts(table) gathers headers and cells alike, so a column header, a row name and a stock
        // code all appear in the list.
        List<String> shown = texts(table);
        assertEquals(true, shown.contains("营业收入"));
        assertEquals(true, shown.contains("银行01"));
        assertEquals(true, shown.contains("600001"));

        // Scrolling far past the end triggers load-more, which appends 5 rows (20 becomes 25). The
        // swipe afterwards reloads from the first page, so the count drops back to 20.
        cells.scrollBy(0, 100000);
        TestSupport.waitUntil(() -> cells.getAdapter().getItemCount() == 25);

        swipe(activity);
        TestSupport.waitUntil(() -> cells.getAdapter().getItemCount() == 20);
    }

    @Test
    public void stockTableLoadsAgainAfterAFailedRequest() throws Exception {
        Map<String, Object> routes = TestSupport.routes();
        // the backend does not answer the fields at first, so the first load and a swipe fail
        Object fields = routes.remove("stockdata/fields");
        Activity activity;
        try {
            StockDataListActivity.start(host, "S11", "银行");
            activity = launch(StockDataListActivity.class);
            TestSupport.settle();
            swipe(activity);
            TestSupport.settle();
        } finally {
            routes.put("stockdata/fields", fields);
        }
        RecyclerView cells = ((TableView) activity.findViewById(R.id.act_stock_list_tv)).getCellRecyclerView();
        // After the route is restored, a swipe retries the load, and the screen recovers to the
        // first page of 20.
        swipe(activity);
        TestSupport.waitUntil(() -> cells.getAdapter().getItemCount() == 20);

        // a load-more fails; scrolling to the end again loads the next page
        Object list = routes.remove("stockdata/list");
        try {
            cells.scrollBy(0, 100000);
            TestSupport.settle();
        } finally {
            routes.put("stockdata/list", list);
        }
        // Scrolling back a little and then to the end again re-triggers load-more. Reaching 25
        // rows shows that a failed page does not stop later paging.
        cells.scrollBy(0, -100);
        cells.scrollBy(0, 100);
        TestSupport.waitUntil(() -> cells.getAdapter().getItemCount() == 25);
    }

    /**
     * Calls the private mListener of the SwipeRefreshLayout through reflection. This runs the same
     * onRefresh a pull gesture would, without faking a touch sequence. It breaks if the support
     * library renames that field.
     */
    private static void swipe(Activity activity) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.act_stock_list_swipe))).onRefresh();
    }

    /**
     * Checks that the host's last started intent targets the expected class before building it, so
     * a test fails at once if a different screen was opened.
     */
    private Activity launch(Class<? extends Activity> cls) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Walks the tree depth first, children in order. Any TextView, including subclasses such as
     * Button, adds its text, and ViewGroups are searched. Other views add nothing, so the result
     * follows on-screen child order.
     */
    private static List<String> texts(android.view.View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
