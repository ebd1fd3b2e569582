/*
 * Fetches pages of fans from the server for AbsListViewModel and reports each outcome back to it.
 * The base class calls loadPage with a page number.
 */
package org.ralvabex.fs.promote.fans;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.list.RecordListCtoInfo;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.request.RequestUtils;

public class FansViewModel extends AbsListViewModel<FansCtoModel> {

    public static FansViewModel newInstance(FragmentActivity activity) {
        // The default factory builds this model through its Application constructor.
        return ViewModelProviders.of(activity).get(FansViewModel.class);
    }

    public FansViewModel(@NonNull Application application) {
        super(application);
        // Starts the first load as soon as the model is created, so the activity never has to
        // trigger it.
        onRefresh();
    }

    @Override
    protected void loadPage(final int page) {
        // The request carries only the page number in current.
        RecordListCtoInfo info = new RecordListCtoInfo();
        info.setCurrent(page);
        RequestUtils.getFansList(info, new DefaultCallback<FansListCtoModel>(FansListCtoModel.class) {
            @Override
            public void onRequestSuccess(FansListCtoModel fansListCtoModel) {
                super.onRequestSuccess(fansListCtoModel);
                // Passes the captured page, so the base class can place the results for the page
                // that was requested. Calling super first keeps DefaultCallback's own handling.
                processSuccess(page, fansListCtoModel);
            }

            @Override
            public void onRequestFail(String errMsg) {
                super.onRequestFail(errMsg);
                // Lets the base class leave its loading state on failure, after DefaultCallback's
                // default fail handling.
                processError();
            }
        });
    }
}
