/*
 * Loads pages of product categories through ShopProductCateService and feeds them to the base list
 * logic. It also holds which category is currently selected. The first page is prefixed with an
 * "all" entry whose id, -1, matches the initial selection, so that entry starts out marked.
 */
package org.ralvabex.fs.shopSystem.product.cate;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.list.RecordListCtoInfo;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.shopSystem.product.ShopProductFactory;
import org.ralvabex.fs.shopSystem.product.model.ShopProductCateListModel;
import org.ralvabex.fs.shopSystem.product.model.ShopProductCateModel;
import org.ralvabex.fs.shopSystem.product.service.ShopProductCateService;

public class ShopProductCateViewModel extends AbsListViewModel<ShopProductCateModel> {
    /**
     * Starts at -1, the id of the synthetic first entry, so the list opens with "all" selected.
     */
    String currentCateId="-1";

    public static ShopProductCateViewModel newInstance(FragmentActivity activity, String goodsId) {
        // Scoped to the activity, so fragments of the same activity share one instance. goodsId is
        // a String, so the factory takes its type 0 path and calls the (Application, String)
        // constructor.
        return ViewModelProviders.of(activity, new ShopProductFactory(ContextUtils.getContext(), goodsId)).get(ShopProductCateViewModel.class);
    }


    public String getCurrentCateId() {
        return currentCateId;
    }

    public void setCurrentCateId(String currentCateId) {
        this.currentCateId = currentCateId;
    }

    public ShopProductCateViewModel(@NonNull Application application) {
        super(application);
    }

    public ShopProductCateViewModel(@NonNull Application application, String goodsId) {
        super(application);
    }

    @Override
    protected void loadPage(int page) {
        RecordListCtoInfo dto = new RecordListCtoInfo();
        dto.setCurrent(page);

        ShopProductCateService.list(dto, new DefaultCallback<ShopProductCateListModel>(ShopProductCateListModel.class) {
            @Override
            public void onRequestSuccess(ShopProductCateListModel shopProductCateListModel) {
                super.onRequestSuccess(shopProductCateListModel);

                // Adds a synthetic "all" category with id "-1" at index 0 of the first page's
                // records before they are handed to processSuccess.
                ShopProductCateModel item = new ShopProductCateModel();
                item.setId("-1");
                item.setTitle("全部");

                // Only page 1 gets the entry, so it appears once at the top and not at the head of
                // every later page.
                if (page == 1) {
                    shopProductCateListModel.getRecords().add(0, item);
                }

                ShopProductCateViewModel.this.processSuccess(page, shopProductCateListModel);
            }
        });

    }


}
