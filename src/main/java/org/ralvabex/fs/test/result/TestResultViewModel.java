/*
 * Holds one test result and its id, fetches the full detail from the server on refresh and
 * publishes it through modelLiveData for the activity to render. Instances come from
 * ViewModelProviders scoped to an activity: the factory on the first call supplies the seed, and
 * later calls, including the share-dialog overload, reuse the instance that activity already
 * holds. modelLiveData holds no value until refresh succeeds.
 */
package org.ralvabex.fs.test.result;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import org.ralvabex.fs.article.detail.share.ShareBottomDialogFragment;
import org.ralvabex.fs.common.DetailFactory;
import org.ralvabex.fs.common.IRecyclerViewItem;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.request.info.IdCtoInfo;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.request.RequestUtils;
import org.ralvabex.fs.test.common.TestResultCtoModel;

public class TestResultViewModel extends AndroidViewModel {

    private static final String TAG = "TestResultViewModel";

    public static TestResultViewModel newInstance(FragmentActivity context, TestResultCtoModel model) {
        return ViewModelProviders.of(context, new DetailFactory(ContextUtils.getContext(), model)).get(TestResultViewModel.class);
    }

    public static TestResultViewModel newInstance(FragmentActivity context, String id) {
        return ViewModelProviders.of(context, new DetailFactory(ContextUtils.getContext(), id)).get(TestResultViewModel.class);
    }

    /**
     * 在 ShareBottomDialogFragment 中 使用的
     */
    public static TestResultViewModel newInstance(ShareBottomDialogFragment shareFragment) {
        // No factory is passed. When the dialog's activity already holds an instance from an
        // earlier newInstance call, that same instance is returned.
        return ViewModelProviders.of(shareFragment.getActivity()).get(TestResultViewModel.class);
    }

    private TestResultCtoModel model;

    private String id;

    /**
     * Starts empty, so observers receive nothing until a refresh succeeds.
     */
    private MutableLiveData<TestResultCtoModel> modelLiveData = new MutableLiveData<>();

    public MutableLiveData<TestResultCtoModel> getModelLiveData() {
        return modelLiveData;
    }

    public TestResultViewModel(@NonNull Application application, IRecyclerViewItem item) {
        super(application);
        // The item is cast to TestResultCtoModel, so the factory must supply that type or a
        // ClassCastException follows. The id used by refresh is taken from it.
        TestResultCtoModel model = (TestResultCtoModel) item;
        this.id = model.getId();
        this.model = model;
    }

    /**
     * Package-private so that TestResultActivity in the same package can call it. Each call sends
     * a new detail request for the stored id.
     */
    void refresh() {
        RequestUtils.getMyTestTemplateDetail(new IdCtoInfo(id), new DefaultCallback<TestResultCtoModel>(TestResultCtoModel.class) {
            @Override
            public void onRequestSuccess(TestResultCtoModel data) {
                super.onRequestSuccess(data);
                // Replaces the stored model with the response and publishes it. setValue must be
                // called on the main thread.
                model = data;
                modelLiveData.setValue(data);
            }
        });
    }


}
