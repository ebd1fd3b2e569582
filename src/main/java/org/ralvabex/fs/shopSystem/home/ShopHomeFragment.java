/*
 * Shows the shop home: a three-column product grid under a header that holds a banner slider and a
 * category row. afterBinder builds the header and a ShopHomeViewModel for the three home modules.
 * On first visibility the fragment observes the view model's state and starts a refresh. Each
 * state update pushes banners, categories and module arguments into the header, and the category
 * row widens to four columns when there are more than three categories.
 */
package org.ralvabex.fs.shopSystem.home;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.OnClick;

import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.columnView.IColumnView;
import org.ralvabex.fs.common.list.AbsListFragment;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.home.HomeModuleArgBO;
import org.ralvabex.fs.home.HomeSelectorView;
import org.ralvabex.fs.shopSystem.cart.list.ShopCartActivity;
import org.ralvabex.fs.shopSystem.product.model.ShopProductModel;
import org.ralvabex.fs.system.SystemColumnCtoModel;
import org.ralvabex.fs.system.SystemColumnModuleEnum;

public class ShopHomeFragment extends AbsListFragment<ShopProductModel> {
    private static final String TAG = "ShopHomeFragment";
    private ShopHomeHeader homeHeader;
    private ShopHomeViewModel homeViewModel;

    public static ShopHomeFragment newInstance() {
        Bundle args = new Bundle();
        ShopHomeFragment fragment = new ShopHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        initObserve();
        homeViewModel.onRefresh();
    }
    private void initObserve() {

        homeViewModel.getStateMutableLiveData().observe(this, new Observer<ShopHomeViewModel.State>() {
            @Override
            public void onChanged(@NonNull ShopHomeViewModel.State state) {
                // Skips the update while the header has not been created.
                if (homeHeader != null) {
                    homeHeader.refresh(state.getBannerData());
                    // More than three categories gives four per row; three or fewer, or a null
                    // list, keeps three. For example, five categories give 4 and three give 3. The
                    // render option is replaced before homeCateView.refresh receives the list.
                    if(state.getCateData() != null && state.getCateData().size()>3){
                        onSetCateColumnSize(4);
                    }else{
                        onSetCateColumnSize(3);
                    }
                    homeHeader.homeCateView.refresh(state.getCateData());
                    homeHeader.setBo(state.getHomeModuleArgBO());
                }
            }
        });
    }
    @Override
    protected AbsListViewModel<ShopProductModel> getViewModel() {
        return homeViewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<ShopProductModel> list) {
        // The wrapper places homeHeader as the single header row above the products, so homeHeader
        // must already exist; afterBinder creates it. ShopHomeListAdapter subtracts this one row
        // when it maps click positions.
        ShopHomeListAdapter adapter = new ShopHomeListAdapter(getActivity(), list);
        HeaderAndFooterWrapper<ShopHomeListAdapter> adapterHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
        adapterHeaderAndFooterWrapper.addHeaderView(homeHeader);
        return adapterHeaderAndFooterWrapper;
    }

    @Override
    protected void afterBinder() {
        homeHeader = new ShopHomeHeader(getContext());
        // Sets a default of three categories per row before any data arrives.
        onSetCateColumnSize(3);
        homeViewModel = ShopHomeViewModel.newInstance(this,
                new HomeModuleArgBO(SystemColumnModuleEnum.SHOP_HOME_CATE, SystemColumnModuleEnum.SHOP_HOME_CAROUSEL, SystemColumnModuleEnum.SHOP_HOME_LIST));
    }
    /**
     * Installs a new render option on the category view on each call. The callback keeps rowSize,
     * renders every item as a HomeSelectorView from column_cate_item_a, does nothing in configView
     * and returns false from setClickListener.
     */
    void onSetCateColumnSize(final int rowSize){
        homeHeader.homeCateView.setRenderCateOption(new IColumnView.RenderOptionCallback() {
            @Override
            public int rowsize() {
                return rowSize;
            }

            @Override
            public IColumnView.ItemView renderItem() {
                return new HomeSelectorView(getContext(), R.layout.column_cate_item_a);
            }

            @Override
            public void configView(View view, int position) {

            }

            @Override
            public boolean setClickListener(View view, SystemColumnCtoModel ctoModel) {
                return false;
            }
        });
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fra_shop_home;
    }
    @Override
    protected int getSpanCount() {
        return 3;
    }

    /**
     * Bound by ShopHomeFragment_ViewBinding; opens the cart screen when the cart button is tapped.
     */
    @OnClick(R.id.fra_shop_home_cart)
    void onClick(View view){
        if(view.getId() == R.id.fra_shop_home_cart){
            ShopCartActivity.start(getContext());
        }
    }

}
