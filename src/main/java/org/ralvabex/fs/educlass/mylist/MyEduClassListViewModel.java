/*
 * Loads the user's education class list from the server, one page at a time, for the list screen.
 * newInstance gets the instance scoped to the activity through ListFactory. loadPage requests one
 * page and passes the reply to the base class's processSuccess.
 */
package org.ralvabex.fs.educlass.mylist;

import android.app.Application;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import org.ralvabex.fs.common.ListFactory;
import org.ralvabex.fs.common.list.AbsListViewModel;
import org.ralvabex.fs.common.list.RecordListCtoInfo;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.educlass.common.MyEduClassCtoModel;
import org.ralvabex.fs.educlass.common.MyEduClassListCtoModel;
import org.ralvabex.fs.request.RequestUtils;

public class MyEduClassListViewModel extends AbsListViewModel<MyEduClassCtoModel> {
    public MyEduClassListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * ViewModelProviders returns the same instance for repeated calls with the same activity.
     */
    public static MyEduClassListViewModel newInstance(FragmentActivity activity) {
        return ViewModelProviders.of(activity, new ListFactory(ContextUtils.getContext())).get(MyEduClassListViewModel.class);
    }

    @Override
    protected void loadPage(final int page) {
        RequestUtils.getMyEduclassList( new RecordListCtoInfo(page), new DefaultCallback<MyEduClassListCtoModel>(MyEduClassListCtoModel.class){
            @Override
            public void onRequestSuccess(MyEduClassListCtoModel data) {
                // No onRequestFail override exists here, unlike FootprintListViewModel, so
                // processError is not called when a request fails.
                super.onRequestSuccess(data);
                processSuccess(page,data);
            }
        });


    }




}
