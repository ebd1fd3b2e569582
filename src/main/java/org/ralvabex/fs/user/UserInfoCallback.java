/*
 * Handles a successful user-info response. It stores the result in app preferences, posts it on
 * the default EventBus, then registers the user's id and name with the JPush and Xiaomi push
 * services.
 */
package org.ralvabex.fs.user;

import cn.jpush.android.api.JPushInterface;

import com.xiaomi.mipush.sdk.MiPushClient;

import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.AppPref;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.greenrobot.eventbus.EventBus;

public class UserInfoCallback extends DefaultCallback<UserInfoCtoModel> {
    public UserInfoCallback() {
        super(UserInfoCtoModel.class);
    }

    @Override
    public void onRequestSuccess(UserInfoCtoModel response) {
        super.onRequestSuccess(response);
        // Saved before the event is posted, so the stored profile is updated first.
        AppPref.getInstance().setUserInfo(response);
        //通知消息.
        EventBus.getDefault().post(response);

        //极光绑定
        JPushInterface.setAlias(ContextUtils.getContext(), 1232, response.getId()
);
        //小米绑定
        MiPushClient.setUserAccount( ContextUtils.getContext() , response.getId(), null);
        // The Xiaomi user account is keyed by id, while the alias uses the display name.
        MiPushClient.setAlias( ContextUtils.getContext() , response.getName(), null);
    }
}
