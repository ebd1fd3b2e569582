/*
 * Activity-scoped view model that loads system config once, stores it in the SystemConfigCtoModel
 * static and then signals the start screen through LiveData. On success, start() also requests
 * user info when a stored authorization exists, then calls checkAndGoToMain so goToMainLiveData
 * fires no sooner than one second after startRequestTime. On failure it clears started and posts a
 * NET_ERROR EventBusNotify so the screen can offer a retry. Delayed posts go through handler,
 * which onCleared empties.
 */
package org.ralvabex.fs.start;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import org.ralvabex.fs.common.utils.AppPref;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.request.RequestUtils;
import org.ralvabex.fs.shopSystem.common.EventBusNotify;
import org.ralvabex.fs.shopSystem.common.EventBusNotifyTypeEnum;
import org.ralvabex.fs.system.SystemConfigCallback;
import org.ralvabex.fs.system.SystemConfigCtoModel;
import org.ralvabex.fs.user.UserInfoCallback;
import org.ralvabex.fs.user.UserInfoCtoModel;
import org.greenrobot.eventbus.EventBus;

public class StartViewModel extends AndroidViewModel {

    private MutableLiveData<Boolean> goToMainLiveData = new MutableLiveData<>();
    private MutableLiveData<Boolean> showProgressLiveData = new MutableLiveData<>();

    static StartViewModel newInstance(FragmentActivity activity) {
        // ViewModelProviders returns the same instance for the same activity, including across
        // configuration changes.
        return ViewModelProviders.of(activity).get(StartViewModel.class);
    }

    /**
     * This is set only when a stored authorization triggers the user-info request. Otherwise it
     * stays 0, so checkAndGoToMain sees a very large gap and fires at once.
     */
    private long startRequestTime;

    /**
     * Set while config loads and after it has loaded, so start() on a later resume sends no second
     * request; a failure clears it, so a retry loads again.
     */
    private boolean started;

    public StartViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Handler() binds to the looper of the thread that constructs the view model, so the delayed
     * posts run on that thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCleared() {
        super.onCleared();
        // 停止handle
        handler.removeCallbacksAndMessages(null);
    }

    void start() {
        if (started) {
            return;
        }
        started = true;
        // 开始延时跳转
        RequestUtils.config(new SystemConfigCallback() {
            @Override
            public void onRequestSuccess(SystemConfigCtoModel data) {
                super.onRequestSuccess(data);
                SystemConfigCtoModel.setSystemConfigCtoModel(data);
                // Without an authorization the progress bar is hidden and no user info is
                // requested.
                if (TextUtils.isEmpty(AppPref.getInstance().getAuthorization())) {
                    showProgressLiveData.setValue(false);
                } else {
                    // 开始延时跳转
                    startRequestTime = System.currentTimeMillis();
                    showProgressLiveData.setValue(true);
                    AppPref.getInstance().setAuthorization(AppPref.getInstance().getAuthorization());
                    RequestUtils.getUserInfo(new UserInfoCallback() {
                        @Override
                        public void onRequestSuccess(UserInfoCtoModel data) {
                            super.onRequestSuccess(data);
                        }

                        @Override
                        public void onRequestFail(String msg) {
                            // A failed user-info request removes the stored authorization and
                            // user.
                            AppPref.getInstance().clearAuthAndUser();
                            super.onRequestFail(msg);
                        }

                        @Override
                        public void onApiFail(int code, String msg) {
                            Toast.makeText(ContextUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                // This is called without waiting for getUserInfo, so MainActivity may open before
                // the user-info result arrives.
                checkAndGoToMain(true);
            }

            @Override
            public void onRequestFail(String msg) {
                // Clearing started lets the retry dialog's start() send a new request.
                started = false;
                super.onRequestFail(msg);
                EventBus.getDefault().post(new EventBusNotify(EventBusNotifyTypeEnum.NET_ERROR, null));
            }
        });
    }

    private void checkAndGoToMain(final boolean goToMain) {
        long differ = System.currentTimeMillis() - startRequestTime;
        // For example, 300 ms after startRequestTime the value is posted after another 700 ms,
        // while at 1500 ms it is set at once.
        if (differ < 1000) {
            // 少于1秒才操作,延迟修改
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goToMainLiveData.setValue(goToMain);
                }
            }, 1000 - differ);
        } else {
            // 超过1秒,直接修改
            goToMainLiveData.setValue(goToMain);
        }
    }


    public MutableLiveData<Boolean> getGoToMainLiveData() {
        return goToMainLiveData;
    }

    public MutableLiveData<Boolean> getShowProgressLiveData() {
        return showProgressLiveData;
    }
}
