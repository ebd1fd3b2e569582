/*
 * Receives the WeChat Pay result. The SDK's handleIntent dispatches to onResp, which posts
 * pay-type responses on the EventBus as WXPAY and drops any other type. The activity then closes
 * in both cases. The IWXAPI is created with the app id that WXPayUtils stored for the last
 * payment.
 */
package org.ralvabex.fs.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.ralvabex.fs.shopSystem.common.EventBusNotify;
import org.ralvabex.fs.shopSystem.common.EventBusNotifyTypeEnum;

/**
 * 微信支付结果回调：转成 EventBusNotify(WXPAY, resp)，由 ShopPayListActivity 处理。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on WXPayUtils.toWXPayNotSign having run in this process; otherwise getAppId()
        // returns null.
        api = WXAPIFactory.createWXAPI(this, WXPayUtils.getAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current when a running instance is reused for a later
        // result.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types are not posted, but still close the activity below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new EventBusNotify(EventBusNotifyTypeEnum.WXPAY, resp));
        }
        finish();
    }
}
