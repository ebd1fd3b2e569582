/*
 * Registration screen: it checks four text fields, fetches the system config, RSA-encrypts the
 * username and password with the public key that config carries, and posts them with the nickname
 * to the register endpoint. The click handler drives the whole chain. One loading dialog covers
 * both network calls and is dismissed by the callbacks that end it. The fetched config is also
 * stored through SystemConfigCtoModel's static setter, so later readers get the latest copy. A
 * successful registration shows a confirmation that can't be cancelled, and its button closes the
 * activity.
 */
package org.ralvabex.fs.regist;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.ui.AppBaseActivity;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.common.widget.LoadingDialog;
import org.ralvabex.fs.login.LoginCtoModel;
import org.ralvabex.fs.login.RSAUtil;
import org.ralvabex.fs.request.RequestUtils;
import org.ralvabex.fs.request.Urls;
import org.ralvabex.fs.system.SystemConfigCallback;
import org.ralvabex.fs.system.SystemConfigCtoModel;
import org.ralvabex.fs.web.NormalWebActivity;

public class RegistActivity extends AppBaseActivity {

    private static final String TAG = "RegistActivity";

    /**
     * Launches the screen from any Context with no extras, so initIntent has nothing to read from
     * the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RegistActivity.class);
        context.startActivity(intent);
    }

    /**
     * These four fields are filled by RegistActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate. They are null before that and after unbind.
     */
    @BindView(R.id.act_regist_username)
    EditText usernameEditText;

    @BindView(R.id.act_regist_pwd)
    EditText pwdEditText;

    @BindView(R.id.act_regist_confirm_pwd)
    EditText confrimPwdEditText;

    @BindView(R.id.act_regist_nickname)
    EditText nickNameEditText;

    /**
     * Only sets the toolbar title; the incoming intent and the isNewIntent flag are not used.
     */
    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {
        setSupportToolBar("注册");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void afterBind() {
        super.afterBind();
    }

    @Override
    protected void afterBind(Intent intent) {
        super.afterBind(intent);
    }

    /**
     * One handler serves both the register button and the protocol link, told apart by view id.
     */
    @OnClick({R.id.act_regist_btn, R.id.act_regist_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_regist_btn:
                // The text is read once here. The callbacks capture these local strings, so later
                // edits to the fields don't change a request already in flight.
                String username = usernameEditText.getText().toString();
                String pwd = pwdEditText.getText().toString();
                String confirmPwd = confrimPwdEditText.getText().toString();
                String nickName = nickNameEditText.getText().toString();
                // Checks run in field order and stop at the first failure, so each tap shows at
                // most one toast. For example, a valid username with an empty nickname reports
                // only the nickname. The nickname is only tested for zero length, so a single
                // space passes.
                if (!StringUtils.isUsername(username)) {
                    Toast.makeText(this, "用户名6位以上字母或数字组成", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (nickName.length() == 0) {
                    Toast.makeText(this, "昵称不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!StringUtils.isPwd(pwd)) {
                    Toast.makeText(this, "密码6位以上字母或数字组成", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Compared exactly with no trimming, so "abc123" and "abc123 " count as different.
                if (!confirmPwd.equals(pwd)) {
                    Toast.makeText(this, "密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The same dialog instance is captured by the callbacks below, which dismiss it on
                // a failed config, on success and again in onFinish.
                final LoadingDialog loadingDialog = new LoadingDialog(this, R.style.TransparentDialog);
                loadingDialog.show();
                // The config is fetched again on every register tap, so the public key used is
                // whatever the server returns at that moment.
                RequestUtils.config(new SystemConfigCallback() {
                    @Override
                    public void onRequestSuccess(SystemConfigCtoModel systemConfigCtoModel) {
                        super.onRequestSuccess(systemConfigCtoModel);
                        // Stored before the null check below, so a response without a key still
                        // replaces the stored config.
                        SystemConfigCtoModel.setSystemConfigCtoModel(systemConfigCtoModel);
                        if (SystemConfigCtoModel.getSystemConfigCtoModel() != null && SystemConfigCtoModel.getSystemConfigCtoModel().getPublicKey() != null) {
                            try {
                                // Username and password are encrypted separately with the same
                                // public key; the nickname is sent unencrypted.
                                String encryptUsername = RSAUtil.publicEncrypt(username,
                                        RSAUtil.getPublicKey(SystemConfigCtoModel.getSystemConfigCtoModel().getPublicKey()));
                                String encryptPwd = RSAUtil.publicEncrypt(pwd,
                                        RSAUtil.getPublicKey(SystemConfigCtoModel.getSystemConfigCtoModel().getPublicKey()));
                                RegistUserCtoInfo registUserCtoInfo = new RegistUserCtoInfo();
                                registUserCtoInfo.setUsername(encryptUsername);
                                registUserCtoInfo.setPassword(encryptPwd);
                                registUserCtoInfo.setNickName(nickName);
                                RequestUtils.regist(registUserCtoInfo, new DefaultCallback<LoginCtoModel>(LoginCtoModel.class) {
                                    @Override
                                    public void onRequestSuccess(LoginCtoModel loginCtoModel) {
                                        super.onRequestSuccess(loginCtoModel);
                                        // Dismissed here before the confirmation opens; onFinish
                                        // calls dismiss on the same dialog again.
                                        loadingDialog.dismiss();
                                        // Not cancelable, so the back key or a tap outside can't
                                        // skip the message; only the button closes it and then the
                                        // activity.
                                        new AlertDialog.Builder(RegistActivity.this).setMessage("注册成功")
                                                .setCancelable(false)
                                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        finish();
                                                    }
                                                }).create().show();
                                    }

                                    @Override
                                    public void onRequestFail(String reason) {
                                        super.onRequestFail(reason);
                                        // The failure toast uses the context from ContextUtils
                                        // rather than the activity.
                                        Toast.makeText(ContextUtils.getContext(), reason, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        loadingDialog.dismiss();
                                    }

                                });
                            } catch (Exception e) {
                                System.out.println(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onRequestFail(String msg) {
                        // The loading overlay goes with the failure toast, so a tap can try again.
                        super.onRequestFail(msg);
                        loadingDialog.dismiss();
                    }

                });

                break;
            // Opens the protocol page in an in-app web screen, titled from the login_protocol
            // string resource.
            case R.id.act_regist_protocol:
                NormalWebActivity.start(this, StringUtils.s(R.string.login_protocol), Urls.URL_PROTOCAL);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.act_regist;
    }

}
