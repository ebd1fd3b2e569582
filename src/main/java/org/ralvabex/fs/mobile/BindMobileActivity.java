/*
 * Screen for attaching a phone number to the signed-in account, either with an SMS code or without
 * one. The code button checks the number, asks the server for a code and keeps the returned code
 * id in the view model, while TimeCount counts the button down. Submit then sends the number, the
 * entered code and that id. On success, both bind paths store the number in the saved user info,
 * post an UpdateMobileNotify through EventBus and close the screen.
 */
package org.ralvabex.fs.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.ui.AppBaseActivity;
import org.ralvabex.fs.common.utils.AppPref;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.common.utils.ToastHelper;
import org.ralvabex.fs.login.LoginCtoModel;
import org.ralvabex.fs.mobile.bo.UpdateMobileNotify;
import org.ralvabex.fs.mobile.dto.SmsBindCtoInfo;
import org.ralvabex.fs.mobile.dto.SmsSendBindCtoInfo;
import org.ralvabex.fs.request.RequestUtils;
import org.greenrobot.eventbus.EventBus;

public class BindMobileActivity extends AppBaseActivity {

    @BindView(R.id.et_mobile)
    EditText mobileEditText;
    @BindView(R.id.et_code)
    EditText codeEditText;
    @BindView(R.id.btn_code)
    Button codeButton;

    BindMobileViewModel bindMobileViewModel;

    TimeCount timeCount;


    /**
     * Starts the screen with a plain intent, since initIntent reads no extras and only sets the
     * toolbar title.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {
        setSupportToolBar("绑定手机");
    }

    @Override
    protected void initData() {
        // Pre-fills the number field from saved user info when a user is stored; otherwise the
        // field starts empty.
        if (AppPref.getInstance().getUserInfo() != null) {
            mobileEditText.setText(AppPref.getInstance().getUserInfo().getMobile());
        }
        // A 60,000 ms countdown with 1,000 ms ticks drives the code button's label. It is started
        // only after a code request succeeds.
        timeCount = new TimeCount(codeButton, 60000, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown while the screen is paused, so it no longer updates the button.
        timeCount.cancel();
    }

    @Override
    protected void afterBind() {
        super.afterBind();
        // Built directly from the app context. The click handlers read and write its code id, so
        // it has to exist before any button press is handled.
        bindMobileViewModel = new BindMobileViewModel(ContextUtils.getContext());
    }

    @OnClick({R.id.btn_submit, R.id.btn_code, R.id.btn_submit_no_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                String phone = mobileEditText.getText().toString();
                if (!StringUtils.isPhone(phone)) {
                    ToastHelper.getInstance().show(R.string.information_phone_error);
                    return;
                }
                SmsSendBindCtoInfo smsSendBindCtoInfo = new SmsSendBindCtoInfo();
                smsSendBindCtoInfo.setPhone(phone);

                // The button is disabled before the request so repeated taps cannot ask for
                // several codes. Failure re-enables it at once, while on success it stays off
                // until the countdown's onFinish.
                codeButton.setEnabled(false);
                RequestUtils.smsSendBind(smsSendBindCtoInfo, new DefaultCallback<LoginCtoModel>(LoginCtoModel.class) {
                    @Override
                    public void onRequestSuccess(LoginCtoModel loginCto) {
                        super.onRequestSuccess(loginCto);
                        // The response content is kept as the code id, which the later submit must
                        // send along with the typed code.
                        bindMobileViewModel.setCodeId(loginCto.getContent());
                        timeCount.start();
                    }

                    @Override
                    public void onRequestFail(String errorMsg) {
                        super.onRequestFail(errorMsg);
                        codeButton.setEnabled(true);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
                break;
            case R.id.btn_submit_no_code:
                String noCodePhone = mobileEditText.getText().toString();
                if (!StringUtils.isPhone(noCodePhone)) {
                    ToastHelper.getInstance().show(R.string.information_phone_error);
                    return;
                }

                SmsBindCtoInfo noCodeBindInfo = new SmsBindCtoInfo();
                // The no-code path sends empty id and code fields together with the phone number.
                noCodeBindInfo.setId("");
                noCodeBindInfo.setCode("");
                noCodeBindInfo.setPhone(noCodePhone);
                // Captured here because, inside the callback, this refers to the callback and not
                // to the activity.
                Activity activity = this;
                RequestUtils.smsNoCodeBind(noCodeBindInfo, new DefaultCallback<LoginCtoModel>(LoginCtoModel.class) {
                    @Override
                    public void onRequestSuccess(LoginCtoModel loginCto) {
                        super.onRequestSuccess(loginCto);
                        // The stored profile is updated before the event is posted, so anything
                        // reading saved user info afterwards sees the new number.
                        AppPref.getInstance().getUserInfo().setMobile(noCodePhone);
                        ToastHelper.getInstance().show(R.string.bind_phone_ok);
                        //通知手机号更新
                        UpdateMobileNotify updateMobileNotify = new UpdateMobileNotify();
                        updateMobileNotify.setMobile(noCodePhone);
                        EventBus.getDefault().post(updateMobileNotify);
                        BindMobileActivity.this.finish();
                    }

                    @Override
                    public void onRequestFail(String errorMsg) {
                        super.onRequestFail(errorMsg);
                        // The failure message passed to the callback is shown as a short toast.
                        Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.btn_submit:
                String smsCode = codeEditText.getText().toString();
                String mobile = mobileEditText.getText().toString();
                if (!StringUtils.isPhone(mobile)) {
                    ToastHelper.getInstance().show(R.string.information_phone_error);
                    return;
                }
                // Checks run in the order phone, code, code id, and the first one that fails sets
                // the toast. A missing code id means no code request has succeeded yet, and it
                // shows the same need-code message as an empty code field.
                if (TextUtils.isEmpty(smsCode)) {
                    ToastHelper.getInstance().show(R.string.need_phone_code);
                    return;
                }
                if (TextUtils.isEmpty(bindMobileViewModel.getCodeId())) {
                    ToastHelper.getInstance().show(R.string.need_phone_code);
                    return;
                }

                SmsBindCtoInfo bindInfo = new SmsBindCtoInfo();
                bindInfo.setCode(smsCode);
                // The id saved in the send step ties this code to that request. Nothing clears it
                // after a failed bind, so a retry sends the same id.
                bindInfo.setId(bindMobileViewModel.getCodeId());
                bindInfo.setPhone(mobile);
                Activity bindActivity = this;
                RequestUtils.smsBind(bindInfo, new DefaultCallback<LoginCtoModel>(LoginCtoModel.class) {
                    @Override
                    public void onRequestSuccess(LoginCtoModel loginCto) {
                        super.onRequestSuccess(loginCto);
                        AppPref.getInstance().getUserInfo().setMobile(mobile);
                        ToastHelper.getInstance().show(R.string.bind_phone_ok);
                        //通知手机号更新
                        UpdateMobileNotify updateMobileNotify = new UpdateMobileNotify();
                        updateMobileNotify.setMobile(mobile);
                        EventBus.getDefault().post(updateMobileNotify);
                        BindMobileActivity.this.finish();
                    }

                    @Override
                    public void onRequestFail(String errorMsg) {
                        super.onRequestFail(errorMsg);
                        Toast.makeText(bindActivity, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        // Layout for this screen. It must contain et_mobile, et_code and the three buttons,
        // because the binding requires each of them.
        return R.layout.act_mobile_bind;
    }
}
