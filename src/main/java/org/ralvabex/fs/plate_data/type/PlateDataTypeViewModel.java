/*
 * Loads one category's top-level groups and then each group's subcategories, one request at a time
 * in list order, and reports every group as a separate UpdateData on a LiveData the activity
 * observes. The activity must call start() before fetching the LiveData to observe, because
 * start() swaps in a fresh one. The top-level list is kept in a field so each loadType call can
 * read its group and decide whether to request the next. An empty or missing top-level list yields
 * a single unsuccessful update.
 */
package org.ralvabex.fs.plate_data.type;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import java.util.Collections;
import java.util.List;

import org.ralvabex.fs.article.vm.ArticleFactory;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.request.RequestUtils;

/**
 * 板块资料类目ViewModel
 */
public class PlateDataTypeViewModel extends AndroidViewModel {
    /**
     * Holds a LiveData from construction on, so the getter never returns null even before start().
     */
    private MutableLiveData<UpdateData> updateLiveData;
    private String cateId;
    private List<ArticleTypeCtoModel> stockDataFirstTypeCtoModels;

    public static PlateDataTypeViewModel newInstance(FragmentActivity fragmentActivity, String cateId) {
        // ViewModelProviders returns the instance already stored for this activity if there is
        // one, so a cateId passed later is not applied to it.
        return ViewModelProviders.of(fragmentActivity, new ArticleFactory(ContextUtils.getContext(), cateId)).get(PlateDataTypeViewModel.class);
    }

    public PlateDataTypeViewModel(@NonNull Application application, String cateId) {
        super(application);
        updateLiveData = new MutableLiveData<>();
        this.cateId = cateId;
    }

    public MutableLiveData<UpdateData> getUpdateLiveData() {
        return updateLiveData;
    }

    /**
     * This loads the top-level categories, then fetches each one's subcategories in turn. Each
     * start posts to a new LiveData, so a re-created screen is handed no update of an earlier
     * start, and the answers of an earlier start post nothing.
     */
    public void start() {
        final MutableLiveData<UpdateData> liveData = updateLiveData = new MutableLiveData<>();
        ArticleTypeCtoInfo articleTypeCtoInfo = new ArticleTypeCtoInfo(cateId);
        articleTypeCtoInfo.setSize(-1);
        RequestUtils.getStockFirstType(articleTypeCtoInfo, new DefaultCallback<ArticleTypeListCtoModel>(ArticleTypeListCtoModel.class) {
            @Override
            public void onRequestSuccess(ArticleTypeListCtoModel articleTypeListCtoModel) {
                super.onRequestSuccess(articleTypeListCtoModel);
                if (liveData != updateLiveData) {
                    return;
                }
                // Kept for loadType, which reads groups by index from it.
                stockDataFirstTypeCtoModels = articleTypeListCtoModel.getRecords();
                if (stockDataFirstTypeCtoModels != null && !stockDataFirstTypeCtoModels.isEmpty()) {
                    // Starts the chain at the first group; each answer requests the next, so
                    // groups arrive in list order.
                    loadType(0);
                } else {
                    // Unsuccessful update: the activity shows its empty state.
                    updateLiveData.setValue(new UpdateData());
                }
            }
        });
    }

    /**
     * 加载二级类目
     *
     * @param position 位置
     */
    private void loadType(final int position) {
        String subCateId = stockDataFirstTypeCtoModels.get(position).getId();
        final String title = stockDataFirstTypeCtoModels.get(position).getTitle();
        // Captured before the request so the answer can tell whether start() ran again while it
        // was pending.
        final MutableLiveData<UpdateData> liveData = updateLiveData;
        ArticleTypeCtoInfo articleTypeCtoInfo = new ArticleTypeCtoInfo(subCateId);
        articleTypeCtoInfo.setSize(-1);
        RequestUtils.getStockFirstType(articleTypeCtoInfo, new DefaultCallback<ArticleTypeListCtoModel>(ArticleTypeListCtoModel.class) {
            @Override
            public void onRequestSuccess(ArticleTypeListCtoModel articleTypeListCtoModel) {
                super.onRequestSuccess(articleTypeListCtoModel);
                if (liveData != updateLiveData) {
                    return;
                }
                // No records list means a group without subcategories.
                List<ArticleTypeCtoModel> records = articleTypeListCtoModel.getRecords();
                // A null records list becomes an empty one, so the observer's addAll still works
                // and only the title row is added.
                updateLiveData.setValue(new UpdateData(title, records == null ? Collections.<ArticleTypeCtoModel>emptyList() : records));
                // Example: with 3 groups, positions 0 and 1 request the next one and position 2
                // ends the chain.
                if (position < stockDataFirstTypeCtoModels.size() - 1) {
                    loadType(position + 1);
                }
            }
        });
    }

    /**
     * 类目数据更新类
     */
    static class UpdateData {
        /**
         * Stays false for the no-argument constructor, which marks the unsuccessful case.
         */
        private boolean success = false;
        private String title;
        private List<ArticleTypeCtoModel> articleTypeCtoModels;

        public UpdateData(String title, List<ArticleTypeCtoModel> articleTypeCtoModels) {
            this.title = title;
            this.articleTypeCtoModels = articleTypeCtoModels;
            success = true;
        }

        public UpdateData() {

        }

        public boolean isSuccess() {
            return success;
        }

        public String getTitle() {
            return title;
        }

        public List<ArticleTypeCtoModel> getArticleTypeCtoModels() {
            return articleTypeCtoModels;
        }
    }
}
