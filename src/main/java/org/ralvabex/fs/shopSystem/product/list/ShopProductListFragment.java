/*
 * Embeds the product list in a host screen that can change its category and keyword. The host
 * calls updateDTO to store the filters and then onRefresh to reload with them.
 */
package org.ralvabex.fs.shopSystem.product.list;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.ralvabex.fs.common.list.AbsListFragment;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.shopSystem.product.model.ShopProductModel;

public class ShopProductListFragment extends AbsListFragment<ShopProductModel> {
    private ShopProductListViewModel viewModel;

    public void onRefresh() {
        viewModel.onRefresh();
    }

    /**
     * Only stores the filters in the view model. Nothing reloads until onRefresh is called.
     */
    public void updateDTO(String cateId, String keyword) {
        viewModel.setCateId(cateId);
        viewModel.setKeyword(keyword);
    }

    @Override
    protected AbsListViewModel<ShopProductModel> getViewModel() {
        return viewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<ShopProductModel> models) {
        return new ShopProductListAdapter(getContext(), models);
    }

    @Override
    protected void afterBinder() {
        super.afterBinder();
        // Scoped to this fragment with no initial category. getViewModel returns null until this
        // runs.
        viewModel = ShopProductListViewModel.newInstance(this, null);
    }
}
