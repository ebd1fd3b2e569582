/*
 * Pages through the current user's test results. loadPage sends a RecordListCtoInfo for the page
 * and passes a successful TestResultListCtoModel to processSuccess along with the same page
 * number. No extra state is held, so the shared ListFactory builds the view model from the
 * Application alone.
 */
package org.ralvabex.fs.test.mylist;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import org.ralvabex.fs.common.ListFactory;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.list.RecordListCtoInfo;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.request.RequestUtils;
import org.ralvabex.fs.test.common.TestResultCtoModel;

public class MyTestListViewModel extends AbsListViewModel<TestResultCtoModel> {

    public static MyTestListViewModel newInstance(FragmentActivity context){
        // Scoped to the activity, so repeated calls from the same activity return the existing
        // instance.
        return ViewModelProviders.of(context, new ListFactory(ContextUtils.getContext())).get(MyTestListViewModel.class);
    }

    public MyTestListViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected void loadPage(int page) {
        RequestUtils.getMyTestTemplateList(
                new RecordListCtoInfo(page),
                new DefaultCallback<TestResultListCtoModel>(TestResultListCtoModel.class) {
                    @Override
                    public void onRequestSuccess(TestResultListCtoModel data) {
                        super.onRequestSuccess(data);
                        // The page captured by the request tells the base class which page this
                        // response fills.
                        processSuccess(page, data);
                    }
                });
    }
}
