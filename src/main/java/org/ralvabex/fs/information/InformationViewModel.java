/*
 * Activity-scoped view model that sends a user-info edit through RequestUtils and posts the
 * returned user to a LiveData. InformationActivity observes that LiveData.
 */
package org.ralvabex.fs.information;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import org.ralvabex.fs.request.RequestUtils;
import org.ralvabex.fs.user.UserInfoCallback;
import org.ralvabex.fs.user.UserInfoCtoModel;

public class InformationViewModel extends AndroidViewModel {

    private MutableLiveData<UserInfoCtoModel> userInfoLiveData = new MutableLiveData<>();

    public static InformationViewModel newInstance(FragmentActivity activity) {
        // Returns the instance already stored for this activity if one exists, so it survives
        // configuration changes.
        return ViewModelProviders.of(activity).get(InformationViewModel.class);
    }


    public InformationViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Package-private and called only with the partial model built on submit. A successful
     * response is posted, which closes InformationActivity. Any other outcome leaves the LiveData
     * unchanged, and the screen stays open.
     */
    void update(UserInfoCtoModel userInfoCtoModel) {
        RequestUtils.editUserInfo(userInfoCtoModel,new UserInfoCallback(){
            @Override
            public void onRequestSuccess(UserInfoCtoModel model) {
                super.onRequestSuccess(model);
                userInfoLiveData.setValue(model);
            }
        });
    }

    public MutableLiveData<UserInfoCtoModel> getUserInfoLiveData() {
        return userInfoLiveData;
    }
}
