/*
 * Holds the code id returned by the send-code request until the bind request needs it, along with
 * two LiveData holders exposed through getters.
 */
package org.ralvabex.fs.mobile;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;

public class BindMobileViewModel extends AndroidViewModel {
    /**
     * Null until a code request succeeds. The activity treats null or empty as "no code sent" and
     * blocks submit.
     */
    private String codeId;

    public BindMobileViewModel(@NonNull Application application) {
        super(application);
    }

    private MutableLiveData<String> mobileData = new MutableLiveData<>();

    private MutableLiveData<Integer> codeIntervalData = new MutableLiveData<>();

    public MutableLiveData<String> getMobileData() {
        return mobileData;
    }

    public MutableLiveData<Integer> getCodeIntervalData() {
        return codeIntervalData;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }
}
