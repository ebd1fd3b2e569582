/*
 * Loads test templates for one category, page by page. The category id is fixed at construction
 * through TestListFactory, and each loadPage request pairs the page number with that id. A
 * successful response goes to the base class's processSuccess together with the page it was
 * requested for.
 */
package org.ralvabex.fs.test.list;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import org.ralvabex.fs.article.common.ArticleCtoInfo;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.request.RequestUtils;
import org.ralvabex.fs.test.common.TestTemplateCtoModel;
import org.ralvabex.fs.test.common.TestTemplateListCtoModel;

public class TestListViewModel extends AbsListViewModel<TestTemplateCtoModel> {

    /**
     * 分类ID
     */
    private String cateId;

    public String getCateId() {
        return cateId;
    }

    /**
     * ViewModelProviders scopes the instance to the activity, so later calls return the cached
     * instance, and the factory and its cateId are used only when none exists yet.
     */
    public static TestListViewModel newInstance(FragmentActivity activity, String cateId) {
        return ViewModelProviders.of(activity,
                new TestListFactory(ContextUtils.getContext(), cateId)).get(TestListViewModel.class);
    }

    public TestListViewModel(@NonNull Application application, String _cateId) {
        super(application);
        cateId = _cateId;
    }

    @Override
    protected void loadPage(int page) {
        RequestUtils.getTestTemplateList(new ArticleCtoInfo(page, cateId),
                new DefaultCallback<TestTemplateListCtoModel>(TestTemplateListCtoModel.class) {
            @Override
            public void onRequestSuccess(TestTemplateListCtoModel data) {
                super.onRequestSuccess(data);
                // Passing the captured page lets the base class know which page this data fills.
                processSuccess(page, data);
            }
        });
    }
}
