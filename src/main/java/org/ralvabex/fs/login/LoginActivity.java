/*
 * Login screen. The login button RSA-encrypts the username and password with the public key from
 * SystemConfigCtoModel, first fetching the config when none is cached. The WeChat button sends an
 * auth request through the open SDK, and the result comes back as a WXAUTH event handled in
 * onEventBus. Both paths call RequestUtils and finish through FinishLoginCallback. The remaining
 * buttons open the register screen or web pages for the protocol and privacy texts.
 */
package org.ralvabex.fs.login;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.AppBaseActivity;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.regist.RegistActivity;
import org.ralvabex.fs.request.RequestUtils;
import org.ralvabex.fs.request.Urls;
import org.ralvabex.fs.shopSystem.common.EventBusNotify;
import org.ralvabex.fs.shopSystem.common.EventBusNotifyTypeEnum;
import org.ralvabex.fs.system.SystemConfigCallback;
import org.ralvabex.fs.system.SystemConfigCtoModel;
import org.ralvabex.fs.web.NormalWebActivity;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录
 */
public class LoginActivity extends AppBaseActivity {

    /**
     * 微信 AppID (from the project owner)
     */
    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Plain launcher that takes no extras; initIntent ignores the intent apart from setting the
     * title.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.act_login_username)
    EditText usernameEditText;

    @BindView(R.id.act_login_pwd)
    EditText pwdEditText;

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {
        setSupportToolBar("登录");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void afterBind(Intent intent) {
        // Receives the WXAUTH answer that WXEntryActivity posts.
        registerEventBus();
        super.afterBind(intent);
    }

    @OnClick({R.id.act_login_btn, R.id.act_login_wechat, R.id.act_login_regist, R.id.act_login_protocol, R.id.act_login_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_login_btn:
                // The public key comes from system/config, loaded here if startup has not.
                if (SystemConfigCtoModel.getSystemConfigCtoModel() == null) {
                    RequestUtils.config(new SystemConfigCallback() {
                        @Override
                        public void onRequestSuccess(SystemConfigCtoModel systemConfigCtoModel) {
                            super.onRequestSuccess(systemConfigCtoModel);
                            // Caching the fetched config means later clicks skip the request.
                            // login runs only after the config has arrived.
                            SystemConfigCtoModel.setSystemConfigCtoModel(systemConfigCtoModel);
                            login();
                        }
                    });
                } else {
                    login();
                }
                break;
            case R.id.act_login_wechat:
                SendAuth.Req req = new SendAuth.Req();
                // This scope asks the user for permission to read profile information, not just
                // for a silent login.
                req.scope = "snsapi_userinfo";
                // sendReq only hands the request to the WeChat app; the answer arrives later and
                // asynchronously, not as the return value here.
                WXAPIFactory.createWXAPI(this, WX_APP_ID).sendReq(req);
                break;
            case R.id.act_login_regist:
                RegistActivity.start(this);
                break;
            case R.id.act_login_protocol:
                NormalWebActivity.start(this, StringUtils.s(R.string.login_protocol), Urls.URL_PROTOCAL);
                break;
            case R.id.act_login_privacy:
                NormalWebActivity.start(this, StringUtils.s(R.string.login_privacy), Urls.URL_PRIVACY);
                break;
        }
    }

    private void login() {
        try {
            // Callers reach this only after a config is cached. The key string is parsed twice,
            // once for each field, and the text is encrypted without any check, so an empty field
            // is sent as the encryption of "".
            String publicKey = SystemConfigCtoModel.getSystemConfigCtoModel().getPublicKey();
            LoginCtoInfo loginCtoInfo = new LoginCtoInfo();
            loginCtoInfo.setUsername(RSAUtil.publicEncrypt(usernameEditText.getText().toString(), RSAUtil.getPublicKey(publicKey)));
            loginCtoInfo.setPassword(RSAUtil.publicEncrypt(pwdEditText.getText().toString(), RSAUtil.getPublicKey(publicKey)));
            RequestUtils.login(loginCtoInfo, new FinishLoginCallback());
        } catch (Exception e) {
            // Any failure here, such as a bad key or text too long for RSA, is printed and no
            // login request is sent.
            System.out.println(e.getMessage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusNotify notify) {
        // Other notification types reach this subscriber too and are ignored.
        if (EventBusNotifyTypeEnum.WXAUTH.equals(notify.getType())) {
            SendAuth.Resp resp = (SendAuth.Resp) notify.getData();
            // A cancelled or denied authorization gives some other code and is dropped without a
            // message.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                LoginCtoInfo loginCtoInfo = new LoginCtoInfo();
                // The one-time code from the WeChat answer is the only field sent for this login.
                loginCtoInfo.setCode(resp.code);
                RequestUtils.wechatLogin(loginCtoInfo, new FinishLoginCallback());
            }
        }
    }

    /**
     * Closes the screen once the token is stored.
     */
    private class FinishLoginCallback extends LoginCallback {
        @Override
        public void onRequestSuccess(LoginCtoModel loginCtoModel) {
            // super stores the token and requests the user info first; the screen closes only
            // after that.
            super.onRequestSuccess(loginCtoModel);
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_login;
    }
}
