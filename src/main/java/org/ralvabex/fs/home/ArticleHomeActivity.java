/*
 * Home screen with a header holding a banner slider, a category grid and a list title above the
 * article list. afterBind builds the header and a HomeViewModel for the home category, carousel
 * and list modules. It then wires the category rendering and observes the view model's state,
 * pushing banner data, category data and the module args into the header on each change, and
 * finally starts the first refresh. generateAdapter places the header as the first row, ahead of
 * ArticleAdapter's rows.
 */
package org.ralvabex.fs.home;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.article.common.ArticleAdapter;
import org.ralvabex.fs.article.common.ArticleCtoModel;
import org.ralvabex.fs.columnView.IColumnView;
import org.ralvabex.fs.common.list.AbsListActivity;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.system.SystemColumnCtoModel;
import org.ralvabex.fs.system.SystemColumnModuleEnum;

public class ArticleHomeActivity extends AbsListActivity<ArticleCtoModel> {
    private static final String TAG = ArticleHomeActivity.class.getSimpleName();
    private static final String TITLE = "TITLE";
    private HomeHeader homeHeader;

    public static void start(Context context, String title) {
        Intent intent = new Intent(context, ArticleHomeActivity.class);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);

    }


    private HomeViewModel homeViewModel;

    @Override
    protected void initIntent(Intent intent, boolean isNew) {

    }

    @Override
    protected void afterBind(Intent intent) {
        // The header and the view model are created before super.afterBind because generateAdapter
        // and getViewModel read these two fields.
        homeHeader = new HomeHeader(this);
        homeViewModel = HomeViewModel.newInstance(this,
                new HomeModuleArgBO(SystemColumnModuleEnum.HOME_CATE, SystemColumnModuleEnum.HOME_CAROUSEL,
                        SystemColumnModuleEnum.HOME_LIST)
        );
        super.afterBind(intent);

        setSupportToolBar(intent.getStringExtra(TITLE));
        homeHeader.setHeaderTitle(R.string.home_instant_info);


        // Each category cell is a HomeSelectorView on the column_cate_item_a layout with a row
        // size of 3, and configView adds nothing per position.
        homeHeader.getHomeCateView().setRenderCateOption(new IColumnView.RenderOptionCallback() {
            @Override
            public IColumnView.ItemView renderItem() {
                return new HomeSelectorView(ContextUtils.getContext(), R.layout.column_cate_item_a);
            }

            @Override
            public void configView(View view, int position) {

            }

            @Override
            public int rowsize() {
                return 3;
            }

            @Override
            public boolean setClickListener(View mSystemColumnView, SystemColumnCtoModel item) {
                return false;
            }

        });
        // 监听数据change
        homeViewModel.getStateMutableLiveData().observe(this, new Observer<HomeViewModel.State>() {
            @Override
            public void onChanged(@NonNull HomeViewModel.State state) {
                if (homeHeader != null) {
                    homeHeader.refresh(state.getBannerData());
                    homeHeader.getHomeCateView().refresh(state.getCateData());
                    homeHeader.setBo(state.getHomeModuleArgBO());
                }
            }
        });
        homeViewModel.onRefresh();
    }

    @Override
    protected AbsListViewModel<ArticleCtoModel> getViewModel() {
        return homeViewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<ArticleCtoModel> items) {
        ArticleAdapter adapter = new ArticleAdapter(this, items);
        HeaderAndFooterWrapper headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);//将头部与adapter进行关联
        headerAndFooterWrapper.addHeaderView(homeHeader);//然后添加headerView

        // The wrapper is returned, so list positions count the header as row 0 and the articles
        // start at 1.
        return headerAndFooterWrapper;
    }

}
