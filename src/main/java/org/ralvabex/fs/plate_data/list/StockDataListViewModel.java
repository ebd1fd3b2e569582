/*
 * Loads the column definitions and the paged stock records of one category, and turns each record
 * into a row of display strings. A refresh first fetches the field list if none is held, then
 * loads page 1; load-more fetches the page after the last one that succeeded. Each result, whether
 * it succeeded or failed, is published as a CellUpdateData. That object tells the screen whether
 * to replace rows, whether more pages exist and whether the request worked. Cell values are read
 * by reflection from record fields named in the column list, so that list must be set before any
 * page is turned into cells.
 */
package org.ralvabex.fs.plate_data.list;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.ralvabex.fs.article.common.ArticleCtoInfo;
import org.ralvabex.fs.article.vm.ArticleFactory;
import org.ralvabex.fs.common.AbsUpdateAttr;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.plate_data.list.bean.StockDataCtoModel;
import org.ralvabex.fs.plate_data.list.bean.StockDataFieldCtoModel;
import org.ralvabex.fs.plate_data.list.bean.StockDataFieldListCtoModel;
import org.ralvabex.fs.plate_data.list.bean.StockDataListCtoModel;
import org.ralvabex.fs.request.RequestUtils;

public class StockDataListViewModel extends AndroidViewModel implements PullLoadMoreRecyclerView.PullLoadMoreListener {

    private String cateId;

    /**
     * Scoped to the given activity through ViewModelProviders, with the factory given the app
     * context and the category id.
     */
    public static StockDataListViewModel newInstance(FragmentActivity activity,String cateId) {
        return ViewModelProviders.of(activity,
                new ArticleFactory(ContextUtils.getContext(), cateId)).get(StockDataListViewModel.class);
    }


    /**
     * Last page number that loaded successfully; it stays zero until the first page arrives.
     */
    private int loadedPage;
    private MutableLiveData<List<StockDataFieldCtoModel>> columnData = new MutableLiveData<>();
    private MutableLiveData<CellUpdateData> cellUpdateDataMutableLiveData = new MutableLiveData<>();

    public StockDataListViewModel(@NonNull Application application,String cateId) {
        super(application);
        this.cateId=cateId;
    }

    /**
     * These empty lists seed the table when the columns arrive, so rows come only later, through
     * cell updates.
     */
    public List<StockDataCtoModel> getRowData() {
        return Collections.emptyList();
    }

    public List<List<String>> getCellData() {
        return Collections.emptyList();
    }

    public MutableLiveData<List<StockDataFieldCtoModel>> getColumnData() {
        return columnData;
    }

    public MutableLiveData<CellUpdateData> getCellUpdateDataMutableLiveData() {
        return cellUpdateDataMutableLiveData;
    }


    @Override
    public void onRefresh() {
        // A null column value means the fields were never loaded or their request failed, so they
        // are fetched first, and that request loads page 1 itself.
        if (getColumnData().getValue() == null) {
            loadFields();
        } else {
            this.loadData(new ArticleCtoInfo(1, cateId));
        }
    }

    @Override
    public void onLoadMore() {
        // loadedPage changes only on success, so a failed request makes the next load-more ask
        // for the same page again.
        loadData(new ArticleCtoInfo(loadedPage + 1, cateId));
    }

    private void loadData(ArticleCtoInfo articleCtoInfo) {
        // Every page request asks for 20 records.
        articleCtoInfo.setSize(20);
        RequestUtils.getStockDataList(articleCtoInfo, new DefaultCallback<StockDataListCtoModel>(StockDataListCtoModel.class) {

            @Override
            public void onRequestSuccess(StockDataListCtoModel stockDataListCtoModel) {
                super.onRequestSuccess(stockDataListCtoModel);
                // Recorded before the cells are built, so the refresh and more-pages checks below
                // use the page just loaded.
                loadedPage = articleCtoInfo.getCurrent();
                List<StockDataCtoModel> list = stockDataListCtoModel.getRecords();
                List<List<String>> cellData = new ArrayList<>();
                for (StockDataCtoModel stockDataCtoModel : list) {
                    List<String> data = new ArrayList<>();
                    // 按列字段名反射读取每个单元格的值
                    for (StockDataFieldCtoModel column : getColumnData().getValue()) {
                        try {
                            Field field = StockDataCtoModel.class.getDeclaredField(column.getField());
                            field.setAccessible(true);
                            // A null field value becomes the text "null" through String.valueOf; a
                            // field name not declared on StockDataCtoModel lands in the catch and
                            // shows as a dash.
                            data.add(String.valueOf(field.get(stockDataCtoModel)));
                        } catch (Exception e) {
                            data.add("-");
                        }
                    }
                    cellData.add(data);
                }

                CellUpdateData cellUpdateData = new CellUpdateData(list, cellData);
                cellUpdateData.setSuccess(true);
                // Page 1 marks a refresh, so the screen replaces its rows instead of appending.
                cellUpdateData.setRefresh(loadedPage == 1);
                // For example, page 3 of 3 gives false and stops further load-more, while page 2
                // of 3 gives true.
                cellUpdateData.setHasMore(loadedPage < stockDataListCtoModel.getPages());
                cellUpdateDataMutableLiveData.setValue(cellUpdateData);
            }

            @Override
            public void onRequestFail(String message) {
                super.onRequestFail(message);
                postFail();
            }
        });
    }

    private void loadFields() {
        RequestUtils.getStockDataFields(new DefaultCallback<StockDataFieldListCtoModel>(StockDataFieldListCtoModel.class) {
            @Override
            public void onRequestSuccess(final StockDataFieldListCtoModel stockDataFieldListCtoModel) {
                super.onRequestSuccess(stockDataFieldListCtoModel);
                // Columns are published before page 1 is requested, so the screen resets its
                // headers before any rows come in.
                columnData.setValue(stockDataFieldListCtoModel.getRecords());
                loadData(new ArticleCtoInfo(1,cateId));
            }

            @Override
            public void onRequestFail(String message) {
                super.onRequestFail(message);
                postFail();
            }
        });
    }

    /**
     * A failed fields or page request posts an unsuccessful update, so the screen still clears its
     * refresh and load-more flags.
     */
    private void postFail() {
        CellUpdateData cellUpdateData = new CellUpdateData(null, null);
        cellUpdateData.setSuccess(false);
        cellUpdateDataMutableLiveData.setValue(cellUpdateData);
    }

    /**
     * One page of rows and their matching cell strings, plus success, refresh and more-pages flags
     * set through inherited setters; after a failure both lists are null.
     */
    public static class CellUpdateData extends AbsUpdateAttr {
        List<StockDataCtoModel> stockDataCtoModels;
        List<List<String>> cellData;

        public CellUpdateData(List<StockDataCtoModel> stockDataCtoModels, List<List<String>> cellData) {
            this.stockDataCtoModels = stockDataCtoModels;
            this.cellData = cellData;
            // Defaults to success, so a failure must be set explicitly afterwards, as postFail
            // does.
            setSuccess(true);
        }

        public List<StockDataCtoModel> getStockDataCtoModels() {
            return stockDataCtoModels;
        }

        public List<List<String>> getCellData() {
            return cellData;
        }
    }
}
