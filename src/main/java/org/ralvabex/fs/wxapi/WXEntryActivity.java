/*
 * Entry activity that the WeChat SDK opens when an authorization request returns. The incoming
 * intent goes to IWXAPI.handleIntent, which calls onResp. onResp posts the response unchanged on
 * the default EventBus as WXAUTH and closes the activity. It sets no layout of its own.
 */
package org.ralvabex.fs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.ralvabex.fs.login.LoginActivity;
import org.ralvabex.fs.shopSystem.common.EventBusNotify;
import org.ralvabex.fs.shopSystem.common.EventBusNotifyTypeEnum;
import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录回调: passes the SendAuth answer to LoginActivity as a WXAUTH event.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the app id from LoginActivity for this API instance.
        api = WXAPIFactory.createWXAPI(this, LoginActivity.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current when a running instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Every response is forwarded as it is, whatever its type or error code.
        EventBus.getDefault().post(new EventBusNotify(EventBusNotifyTypeEnum.WXAUTH, baseResp));
        finish();
    }
}
