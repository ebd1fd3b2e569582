package org.ralvabex.fs.login;

import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.utils.AppPref;
import org.ralvabex.fs.request.RequestUtils;
import org.ralvabex.fs.user.UserInfoCallback;

/**
 * 登录回调: stores the token (AppPref.setAuthorization also applies it through
 * AppHttpUtils.updateAuthorization), then loads the user.
 */
public class LoginCallback extends DefaultCallback<LoginCtoModel> {

    public LoginCallback() {
        super(LoginCtoModel.class);
    }

    @Override
    public void onRequestSuccess(LoginCtoModel loginCtoModel) {
        super.onRequestSuccess(loginCtoModel);
        AppPref.getInstance().setAuthorization(loginCtoModel.getToken());
        RequestUtils.getUserInfo(new UserInfoCallback());
    }
}
