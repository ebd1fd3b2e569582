/*
 * Lists product categories and keeps the chosen one in an activity-scoped
 * ShopProductCateViewModel. Clicking a row stores its id as current, forwards the category to the
 * ShopProductManagerCallback and redraws the list. The redraw lets the adapter's isSelected query
 * move the marker to the new row.
 */
package org.ralvabex.fs.shopSystem.product.cate;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.ralvabex.fs.common.list.AbsListFragment;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.shopSystem.product.manager.ShopProductManagerCallback;
import org.ralvabex.fs.shopSystem.product.model.ShopProductCateModel;

public class ShopProductCateListFragment extends AbsListFragment<ShopProductCateModel> {

    ShopProductCateViewModel viewModel;

    ShopProductManagerCallback callback;

    public void setCallback(ShopProductManagerCallback callback) {
        this.callback = callback;
    }

    @Override
    protected AbsListViewModel<ShopProductCateModel> getViewModel() {
        // Created lazily on first request. ViewModelProviders scopes it to the activity, so its
        // list and current id survive recreation of this fragment.
        if (viewModel == null) {
            viewModel = ShopProductCateViewModel.newInstance(getActivity(), null);
        }
        return viewModel;
    }

    @Override
    protected RecyclerView.Adapter generateAdapter(List<ShopProductCateModel> list) {
        return new ShopProductCateListAdapter(getContext(), list, new ShopProductCateListAdapter.ShopProductCateListAdapterCallback() {
            @Override
            public void click(ShopProductCateModel item, ShopProductCateListAdapter adapter) {
                // Without a callback the click changes nothing, not even the selection.
                if (callback != null) {

                    viewModel.setCurrentCateId(item.getId());

                    callback.onUpdateCate(item);
                    // Rebinds every row so the previously selected row hides its marker and the
                    // new one shows it.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean isSelected(String cateId, ShopProductCateListAdapter adapter) {
                if (viewModel.getCurrentCateId() != null && viewModel.getCurrentCateId().equals(cateId)) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    String getCurrentCateId() {
        return viewModel.getCurrentCateId();
    }

    public void onRefresh() {
        viewModel.onRefresh();
    }
}
