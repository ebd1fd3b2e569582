/*
 * Holds the state of one class-detail screen: the class model, plus live data for loading state,
 * page URL and submission result that the activity observes. The constructor, reached through
 * DetailFactory, casts the item and publishes it as the URL value at once. submit sends an
 * enrollment request, sets loading to true, and on success or API failure sets it back to false
 * and posts a result. refresh fetches the class again by id and replaces the stored model with the
 * first record returned.
 */
package org.ralvabex.fs.educlass.detail;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import org.ralvabex.fs.article.detail.share.ShareBottomDialogFragment;
import org.ralvabex.fs.common.DetailFactory;
import org.ralvabex.fs.common.IRecyclerViewItem;
import org.ralvabex.fs.common.list.RecordListCtoInfo;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.educlass.common.EduClassCtoModel;
import org.ralvabex.fs.educlass.common.EduClassListCtoModel;
import org.ralvabex.fs.educlass.common.EduClassSubmitCtoInfo;
import org.ralvabex.fs.request.RequestUtils;

public class EduClassDetailViewModel extends AndroidViewModel {

    private static final String TAG = "EduClassDetailViewModel";

    private EduClassCtoModel model;
    /**
     * Kept apart from model so refresh has an id to fall back on.
     */
    private String id;

    private MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    private MutableLiveData<EduClassCtoModel> urlLiveData = new MutableLiveData<>();
    private MutableLiveData<EduClassSubmitResult> submitLiveData = new MutableLiveData<>();

    /**
     * The factory is used only when the activity has no instance yet; later calls return the
     * existing instance with the model it was built with.
     */
    public static EduClassDetailViewModel newInstance(FragmentActivity activity,
                                                      EduClassCtoModel model) {
        return ViewModelProviders.of(
                activity,
                new DetailFactory(ContextUtils.getContext(), model)
        ).get(EduClassDetailViewModel.class);
    }

    public static EduClassDetailViewModel newInstance(FragmentActivity activity,
                                                      String eduClassId) {
        return ViewModelProviders.of(
                activity,
                new DetailFactory(ContextUtils.getContext(), eduClassId)
        ).get(EduClassDetailViewModel.class);
    }

    /**
     * Passes no factory, so it relies on an instance that one of the other overloads has already
     * created for the dialog's activity.
     */
    public static EduClassDetailViewModel newInstance(ShareBottomDialogFragment dialogFragment) {
        return ViewModelProviders.of(dialogFragment.getActivity())
                .get(EduClassDetailViewModel.class);
    }

    public EduClassDetailViewModel(@NonNull Application application, IRecyclerViewItem item) {
        super(application);

        // The item must be an EduClassCtoModel; a null item throws at getId.
        model = (EduClassCtoModel) item;
        id = model.getId();
        notifyUrl();
    }

    public MutableLiveData<Boolean> getLoadingLiveData() {
        return loadingLiveData;
    }

    public MutableLiveData<EduClassCtoModel> getUrlLiveData() {
        return urlLiveData;
    }

    public MutableLiveData<EduClassSubmitResult> getSubmitLiveData() {
        return submitLiveData;
    }

    /**
     * Sets the value only while it is empty, so the URL is published once per instance.
     */
    private void notifyUrl() {
        if (urlLiveData.getValue() == null) {
            urlLiveData.setValue(model);
        }
    }

    /**
     * Success results carry code 1 with the response body as message; API failures carry the
     * server's code and message.
     */
    interface EduClassSubmitResult {
        Integer getCode();

        String getMsg();
    }

    public void submit() {
        // Each of the two overridden callbacks sets this back to false, which dismisses the
        // activity's loading dialog.
        loadingLiveData.setValue(true);

        EduClassSubmitCtoInfo info = new EduClassSubmitCtoInfo();
        info.setEduclassId(model.getId());
        RequestUtils.submitEduClass(info, new DefaultCallback<String>(String.class) {
            @Override
            public void onRequestSuccess(final String result) {
                super.onRequestSuccess(result);

                loadingLiveData.setValue(false);

                // The code is fixed at 1 so the activity's check for a code above zero treats the
                // response as success.
                submitLiveData.setValue(new EduClassSubmitResult() {
                    @Override
                    public Integer getCode() {
                        return 1;
                    }

                    @Override
                    public String getMsg() {
                        return result;
                    }
                });
            }

            @Override
            public void onApiFail(final int code, final String msg) {
                super.onApiFail(code, msg);

                loadingLiveData.setValue(false);

                submitLiveData.setValue(new EduClassSubmitResult() {
                    @Override
                    public Integer getCode() {
                        return code;
                    }

                    @Override
                    public String getMsg() {
                        return msg;
                    }
                });
            }
        });
    }

    /**
     * Uses the model's id when a model is present, otherwise the stored id.
     */
    void refresh() {
        RecordListCtoInfo info = new RecordListCtoInfo();
        if (model != null) {
            info.setId(model.getId());
        } else {
            info.setId(id);
        }

        RequestUtils.getEduclassList(info, new DefaultCallback<EduClassListCtoModel>(EduClassListCtoModel.class) {
            @Override
            public void onRequestSuccess(EduClassListCtoModel list) {
                super.onRequestSuccess(list);

                // A null response or an empty record list leaves the current model unchanged;
                // otherwise the first record replaces it, and later submit calls send that
                // record's id.
                if (list != null && list.getRecords() != null && list.getRecords().size() > 0) {
                    EduClassDetailViewModel.this.model = list.getRecords().get(0);
                }
            }

            @Override
            public void onRequestFail(String msg) {
                super.onRequestFail(msg);
            }
        });
    }
}
