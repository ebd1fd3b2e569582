/*
 * Pages through the classes of one category. The base list class calls loadPage with a page
 * number; loadPage requests that page for the stored category id and passes a successful response
 * to processSuccess along with the same page number. Instances come from CateListFactory, which
 * hands the category id to the constructor and keeps one instance per activity.
 */
package org.ralvabex.fs.educlass.list;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import org.ralvabex.fs.article.common.ArticleCtoInfo;
import org.ralvabex.fs.common.CateListFactory;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.educlass.common.EduClassCtoModel;
import org.ralvabex.fs.educlass.common.EduClassListCtoModel;
import org.ralvabex.fs.request.RequestUtils;

public class EduClassListViewModel extends AbsListViewModel<EduClassCtoModel> {

    private String cateId;

    public String getCateId() {
        return cateId;
    }

    public static EduClassListViewModel newInstance(FragmentActivity activity, String cateId) {
        return ViewModelProviders.of(
                activity,
                new CateListFactory(ContextUtils.getContext(), cateId)
        ).get(EduClassListViewModel.class);
    }

    public EduClassListViewModel(@NonNull Application application, String cateId) {
        super(application);

        this.cateId = cateId;
    }

    @Override
    protected void loadPage(final int page) {
        // The request is an ArticleCtoInfo built from the page number and the category id.
        RequestUtils.getEduclassList(new ArticleCtoInfo(page, cateId),
                new DefaultCallback<EduClassListCtoModel>(EduClassListCtoModel.class) {
                    @Override
                    public void onRequestSuccess(EduClassListCtoModel response) {
                        super.onRequestSuccess(response);

                        // page is final and captured, so each response is reported with the page
                        // it was requested for. Only success is overridden; failures are left to
                        // DefaultCallback.
                        processSuccess(page, response);
                    }
                });
    }
}
