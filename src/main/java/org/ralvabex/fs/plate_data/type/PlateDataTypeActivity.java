/*
 * Shows one category's subcategories in a three-column grid, each group under its title row.
 * start() passes the category id and toolbar title in the intent; afterBind reads them back and
 * gets the view model, and initData builds the adapter, starts loading and observes. Each
 * successful update appends a title row and that group's items to the list the adapter shares, so
 * the grid grows group by group.
 */
package org.ralvabex.fs.plate_data.type;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.AppBaseActivity;
import org.ralvabex.fs.common.widget.MyStatefulLayout;
import org.ralvabex.fs.plate_data.type.adapter.ITypeItem;
import org.ralvabex.fs.plate_data.type.adapter.PlateDataTitleItem;
import org.ralvabex.fs.plate_data.type.adapter.PlateDataTypeAdapter;

/**
 * 板块资料类目
 */
public class PlateDataTypeActivity extends AppBaseActivity {

    /**
     * Intent extra keys written by start() and read back in afterBind.
     */
    private static final String CATE_ID = "CATE_ID";
    private static final String TITLE = "TITLE";

    @BindView(R.id.act_plate_data_type_state)
    MyStatefulLayout actPlateDataTypeState;
    @BindView(R.id.act_plate_data_type_rv)
    RecyclerView actPlateDataTypeRv;
    private PlateDataTypeViewModel plateDataTypeViewModel;
    private PlateDataTypeAdapter plateDataTypeAdapter;
    /**
     * The same list instance is given to the adapter, so the observer appends here and then
     * reports the inserted range instead of handing over a new list.
     */
    private List<ITypeItem> iTypeItems = new ArrayList<>();

    /**
     * 启动板块资料类目页面
     *
     * @param context 上下文
     * @param cateId  类目Id
     * @param title   类目标题
     */
    public static void start(Context context, String cateId, String title) {
        Intent intent = new Intent(context, PlateDataTypeActivity.class);
        intent.putExtra(CATE_ID, cateId);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void afterBind(Intent intent) {
        super.afterBind(intent);
        setSupportToolBar(intent.getStringExtra(TITLE));
        plateDataTypeViewModel = PlateDataTypeViewModel.newInstance(this, intent.getStringExtra(CATE_ID));
    }

    @Override
    protected void initData() {
        // The adapter has to exist before the observer is registered, because the observer's
        // callback notifies it. start() comes first: it makes the LiveData that the observer is
        // registered on.
        initAdapter();
        plateDataTypeViewModel.start();
        initObserver();
    }

    /**
     * 初始化观察者
     */
    private void initObserver() {
        // observeForever keeps delivering even while the screen is stopped, which is why onDestroy
        // has to remove the observer.
        plateDataTypeViewModel.getUpdateLiveData().observeForever(observer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes it from the current LiveData, which is the one it was registered on as long as
        // start() has not run again.
        plateDataTypeViewModel.getUpdateLiveData().removeObserver(observer);
    }

    /**
     * 观察者
     */
    private Observer<PlateDataTypeViewModel.UpdateData> observer = new Observer<PlateDataTypeViewModel.UpdateData>() {
        @Override
        public void onChanged(PlateDataTypeViewModel.UpdateData updateData) {
            if (updateData.isSuccess()) {
                actPlateDataTypeState.showContent();
                // Example: with 4 items shown and a group of 3 arriving, the title and children
                // are inserted at position 4 with a count of 4.
                int preSize = iTypeItems.size();
                iTypeItems.add(new PlateDataTitleItem(updateData.getTitle()));
                iTypeItems.addAll(updateData.getArticleTypeCtoModels());
                plateDataTypeAdapter.notifyItemRangeInserted(preSize, iTypeItems.size() - preSize);
            } else {
                // The view model posts an unsuccessful update only when the top-level request
                // returns no categories, so nothing has been shown yet.
                actPlateDataTypeState.showEmpty();
            }
        }
    };

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        plateDataTypeAdapter = new PlateDataTypeAdapter(this, iTypeItems);
        plateDataTypeAdapter.setupWithGridLayoutManager(gridLayoutManager);
        actPlateDataTypeRv.setLayoutManager(gridLayoutManager);
        actPlateDataTypeRv.setAdapter(plateDataTypeAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_plate_data_type;
    }

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {

    }
}
