package org.ralvabex.fs;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;

import org.ralvabex.fs.common.request.AppHttpUtils;
import org.ralvabex.fs.common.utils.AppPref;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.system.SystemConfigRunningService;
import org.ralvabex.fs.system.SystemDeviceCtoModel;

/**
 * 应用入口：全局上下文、网络请求、已保存的授权与推送
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be first: AppPref, toasts and every ViewModel factory read it.
        ContextUtils.init(this);
        OkGo.getInstance().init(this);
        // A token stored by an earlier run goes out with every request from the start.
        String token = AppPref.getInstance().getAuthorization();
        if (!TextUtils.isEmpty(token)) {
            AppHttpUtils.updateAuthorization(token);
        }
        // The JPush registration id is the device id reported through system/device.
        JPushInterface.init(this);
        SystemDeviceCtoModel.updateJPush(JPushInterface.getRegistrationID(this));
        // Refreshes system/config now and every 30 minutes through SystemConfigAlarmReceiver.
        SystemConfigRunningService.setIsInital(true);
        startService(new Intent(this, SystemConfigRunningService.class));
    }
}
