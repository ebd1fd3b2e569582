/*
 * Profile screen that shows the stored user info and lets the user edit name, sex and address,
 * with phone changes made on another screen. On submit it builds a model that holds only the
 * fields that changed and hands it to InformationViewModel. The screen closes once the update
 * returns a user. A new phone number comes back through a sticky EventBus event. Views are bound
 * before afterBind, which is where the view model and the event subscription are set up.
 */
package org.ralvabex.fs.information;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.AppBaseActivity;
import org.ralvabex.fs.common.utils.AppPref;
import org.ralvabex.fs.common.utils.KeybordUtil;
import org.ralvabex.fs.common.utils.LoginUtils;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.common.widget.AppImageView;
import org.ralvabex.fs.mobile.BindMobileActivity;
import org.ralvabex.fs.mobile.bo.UpdateMobileNotify;
import org.ralvabex.fs.user.UserInfoCtoModel;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InformationActivity extends AppBaseActivity {
    private InformationViewModel informationViewModel;
    @BindView(R.id.act_information_uii_name)
    UserInfoItem actInformationUiiName;
    @BindView(R.id.act_information_uii_sex)
    UserInfoItem actInformationUiiSex;
    @BindView(R.id.act_information_uii_phone)
    UserInfoItem actInformationUiiPhone;
    @BindView(R.id.act_information_uii_address)
    UserInfoItem actInformationUiiAddress;
    @BindView(R.id.act_information_avatar)
    AppImageView actInformationAvatar;
    @BindView(R.id.act_information_nickName)
    TextView actInformationNickName;
    @BindView(R.id.act_information_edit_sex_value)
    TextView actInformationEditSexValue;
    @BindView(R.id.act_information_ly_edit_sex)
    LinearLayout actInformationLyEditSex;
    @BindView(R.id.act_information_edit_phone_value)
    TextView actInformationEditPhoneValue;
    @BindView(R.id.act_information_ly_edit_phone)
    LinearLayout actInformationLyEditPhone;
    @BindView(R.id.act_information_submit)
    RoundTextView actInformationSubmit;

    /**
     * The screen opens only after the login check calls ok, so a user who is not logged in never
     * reaches it.
     */
    public static void start(final Activity context) {
        LoginUtils.validLogin(context, new LoginUtils.ValidLoginCallback() {
            @Override
            public void ok() {
                Intent intent = new Intent(context, InformationActivity.class);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Registration happens after binding, because a sticky UpdateMobileNotify can be delivered
     * during registration and onPhoneUpdate writes to a bound view.
     */
    @Override
    protected void afterBind() {
        super.afterBind();
        informationViewModel = InformationViewModel.newInstance(this);
        registerEventBus();
    }

    @Override
    protected void initData() {
        // The stored user info must be non-null, since setUserInfo reads every field from it.
        setUserInfo(AppPref.getInstance().getUserInfo());
        enableEdit(true);
        // Any value posted means the update succeeded, and the screen closes without reading the
        // result.
        informationViewModel.getUserInfoLiveData().observe(this, new Observer<UserInfoCtoModel>() {
            @Override
            public void onChanged(UserInfoCtoModel ctoModel) {
                finish();
            }
        });
    }

    private void setUserInfo(UserInfoCtoModel userInfo) {
        actInformationAvatar.loadUrl(userInfo.getAvatar());
        actInformationNickName.setText(userInfo.getNickName());
        actInformationUiiName.setValue(userInfo.getName());
        // The sex is shown both in the item and in the separate edit row. In edit mode only the
        // row is visible.
        actInformationUiiSex.setValue(getSexString(userInfo.getSex()));
        actInformationUiiPhone.setValue(userInfo.getMobile());
        actInformationEditSexValue.setText(getSexString(userInfo.getSex()));
        actInformationEditPhoneValue.setText(userInfo.getMobile());
        actInformationUiiAddress.setValue(userInfo.getAddress());
    }

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {
        setSupportToolBar(R.string.me_information);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_information;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any items.
        return true;
    }

    private void enableEdit(boolean enable) {
        actInformationUiiName.enableEdit(enable);
        actInformationUiiSex.enableEdit(enable);
        actInformationUiiPhone.enableEdit(enable);
        actInformationUiiAddress.enableEdit(enable);
        // While editing, the sex and phone items hide their own values, because the tappable edit
        // rows below show them. INVISIBLE keeps the hidden views' space in the layout.
        actInformationUiiSex.setValueVisible(!enable);
        actInformationUiiPhone.setValueVisible(!enable);
        actInformationSubmit.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        actInformationLyEditSex.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        actInformationLyEditPhone.setVisibility(!enable ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Any code other than unknown or man maps to the women label. For example, a sex of 7 shows
     * information_women.
     */
    private String getSexString(int sex) {
        return StringUtils.s(sex == UserInfoCtoModel.SEX_UNKONOW ? R.string.information_sex_unknown : sex == UserInfoCtoModel.SEX_MAN ? R.string.information_man : R.string.information_women);
    }

    /**
     * The reverse works by comparing text. Labels from the dialog array have to match these
     * resource strings exactly, or they fall through to SEX_WOMEN, as an empty string does.
     */
    private int getSexInteger(String sexString) {
        if (TextUtils.equals(sexString, StringUtils.s(R.string.information_sex_unknown)))
            return UserInfoCtoModel.SEX_UNKONOW;
        else if (TextUtils.equals(sexString, StringUtils.s(R.string.information_man)))
            return UserInfoCtoModel.SEX_MAN;
        else return UserInfoCtoModel.SEX_WOMEN;
    }


    @OnClick({R.id.act_information_ly_edit_phone, R.id.act_information_ly_edit_sex, R.id.act_information_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_information_ly_edit_phone:
                KeybordUtil.closeKeybord(this);
                // The phone number is changed on BindMobileActivity, and the new value comes back
                // through onPhoneUpdate.
                BindMobileActivity.start(this);
                break;
            case R.id.act_information_ly_edit_sex:
                KeybordUtil.closeKeybord(this);
                // Picking an entry changes only the displayed label. Nothing is sent until submit.
                final String[] sexArray = StringUtils.array(R.array.information_array_sex);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setItems(sexArray, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        actInformationEditSexValue.setText(sexArray[which]);
                    }
                });
                builder.create().show();
                break;
            case R.id.act_information_submit:
                KeybordUtil.closeKeybord(this);
                // Only the fields that differ from the stored info are set. For example, if only
                // the address was edited, newUserInfo carries just the address. The phone number
                // is never included.
                UserInfoCtoModel userInfo = AppPref.getInstance().getUserInfo();
                UserInfoCtoModel newUserInfo = new UserInfoCtoModel();
                if (!TextUtils.equals(userInfo.getName(), actInformationUiiName.getValue()))
                    newUserInfo.setName(actInformationUiiName.getValue());
                if (userInfo.getSex() != getSexInteger(actInformationEditSexValue.getText()
                        .toString()))
                    newUserInfo.setSex(getSexInteger(actInformationEditSexValue.getText().toString()));
                if (!TextUtils.equals(userInfo.getAddress(), actInformationUiiAddress.getValue()))
                    newUserInfo.setAddress(actInformationUiiAddress.getValue());
                // The call is made even when nothing changed, and then it carries an empty model.
                informationViewModel.update(newUserInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Being sticky, this also gets the last UpdateMobileNotify posted before registration.
     * Delivery is on the main thread because it writes to a view.
     */
    @Subscribe(sticky = true, threadMode =
            ThreadMode.MAIN)
    public void onPhoneUpdate(UpdateMobileNotify notify) {
        if (null != notify) {
            // Only the edit row's text is updated. The phone item and the stored info stay as they
            // were.
            actInformationEditPhoneValue.setText(notify.getMobile());
        }
    }
}
