/*
 * Shows the stocks of one category as a scrollable table with pull-to-refresh and load-more. After
 * binding, the screen builds the view model, the scroll helper and the adapter from the intent's
 * category id and title, then starts the first refresh. Column headers arrive first and reset the
 * table. After that, each page update either replaces all rows or appends rows at the end, and it
 * always ends the refresh or load-more state.
 */
package org.ralvabex.fs.plate_data.list;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;

import com.evrencoskun.tableview.TableView;

import java.util.ArrayList;
import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.AppBaseActivity;
import org.ralvabex.fs.common.widget.CustomSwipeToRefresh;
import org.ralvabex.fs.plate_data.list.bean.StockDataFieldCtoModel;

public class StockDataListActivity extends AppBaseActivity {

    /**
     * 板块id
     */
    private static final String CATE_ID = "CATE_ID";
    /**
     * Extra key for the toolbar title; start and afterBind must use the same keys.
     */
    private static final String TITLE = "TITLE";

    StockDataListViewModel stockDataListViewModel;
    @BindView(R.id.act_stock_list_footer)
    View loadMoreLayout;
    @BindView(R.id.act_stock_list_swipe)
    CustomSwipeToRefresh actStockListSwipe;
    @BindView(R.id.act_stock_list_tv)
    TableView actStockListTv;
    TableViewScrollHelper tableViewScrollHelper;

    /**
     * The only launcher shown that sets both extras; an absent extra reaches the toolbar and view
     * model as null.
     */
    public static void start(Context context, String cateId, String title) {
        Intent intent = new Intent(context, StockDataListActivity.class);
        intent.putExtra(CATE_ID, cateId);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_stock_list;
    }

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void afterBind() {
        super.afterBind();
    }

    @Override
    protected void afterBind(Intent intent) {
        super.afterBind(intent);
        setSupportToolBar(intent.getStringExtra(TITLE));
        stockDataListViewModel = StockDataListViewModel.newInstance(this, intent.getStringExtra(CATE_ID));
        // The helper needs the swipe layout, table and footer already bound, which is why this
        // runs in afterBind; the view model becomes its listener for refresh and load-more.
        tableViewScrollHelper = new TableViewScrollHelper(actStockListSwipe, actStockListTv, loadMoreLayout);
        tableViewScrollHelper.setOnPullLoadMoreListener(stockDataListViewModel);
        final StockDataAdapter stockDataAdapter = new StockDataAdapter(this);

        actStockListTv.setAdapter(stockDataAdapter);

        stockDataListViewModel.getColumnData().observe(StockDataListActivity.this, new Observer<List<StockDataFieldCtoModel>>() {
            @Override
            public void onChanged(@Nullable List<StockDataFieldCtoModel> stockDataFieldCtoModels) {
                ArrayList<String> columnNames = new ArrayList<>();
                // Headers come from getName while the view model reads cell values through
                // getField, both in this list's order, so each cell lines up under its header.
                for (StockDataFieldCtoModel model : stockDataFieldCtoModels) {
                    columnNames.add(model.getName());
                }
                // Resets the table to the new headers with no rows, since the view model's row and
                // cell lists start empty.
                stockDataAdapter.setAllItems(columnNames,
                        stockDataListViewModel.getRowData(),
                        stockDataListViewModel.getCellData());
            }
        });

        stockDataListViewModel.getCellUpdateDataMutableLiveData().observe(StockDataListActivity.this, new Observer<StockDataListViewModel.CellUpdateData>() {
            @Override
            public void onChanged(StockDataListViewModel.CellUpdateData cellUpdateData) {
                // Runs before the success check, so the spinner and footer are cleared even when
                // the request failed.
                tableViewScrollHelper.setPullLoadMoreCompleted();
                // A failed request changes no rows and keeps hasMore, so the same page can be asked
                // for again.
                if (!cellUpdateData.isSuccess()) {
                    return;
                }
                if (cellUpdateData.isRefresh()) {
                    // A page-1 result first removes every current row; for example, 40 rows are
                    // removed before the new 20 are added at index 0.
                    stockDataAdapter.removeRowRange(0, stockDataAdapter.getCellRecyclerViewAdapter().getItems().size());
                }
                // Inserting at the current row count appends; with 20 rows loaded, page 2 goes to
                // indices 20 to 39.
                stockDataAdapter.addRowRange(stockDataAdapter.getCellRecyclerViewAdapter().getItems().size(),
                        cellUpdateData.getStockDataCtoModels(),
                        cellUpdateData.getCellData());
                tableViewScrollHelper.setHasMore(cellUpdateData.isHasMore());
            }
        });

        // Starts the first load: with no columns yet, this fetches the fields and then page 1.
        stockDataListViewModel.onRefresh();
    }
}
