/*
 * About screen: shows the installed version name and routes three taps to the help-center web
 * page, the contact view and an update check. The base class binds the views before afterBind
 * runs, so actAboutVersion is already set up when its text is filled in. The intent and data hooks
 * are left empty because the screen takes no extras and loads nothing.
 */
package org.ralvabex.fs.about;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.AppBaseActivity;
import org.ralvabex.fs.common.utils.CommonUtils;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.common.utils.VersionUtils;
import org.ralvabex.fs.common.versionDialog.VersionDialog;
import org.ralvabex.fs.request.Urls;
import org.ralvabex.fs.web.NormalWebActivity;

/**
 * 关于
 */
public class AboutActivity extends AppBaseActivity {

    @BindView(R.id.act_about_version)
    TextView actAboutVersion;

    /**
     * Starts the screen from any Context with no extras, which is why initIntent ignores the
     * intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void afterBind(Intent intent) {
        super.afterBind(intent);
        setSupportToolBar(R.string.about_title);
        actAboutVersion.setText(VersionUtils.getAppVersionName(this));
    }

    @OnClick({R.id.act_about_help_center, R.id.act_about_contact, R.id.act_about_update})
    public void onViewClicked(View view) {
        // All three ids share this one handler, and the switch picks the action from the clicked
        // view's id. Any other id does nothing.
        switch (view.getId()) {
            // 帮助中心
            case R.id.act_about_help_center:
                NormalWebActivity.start(this, StringUtils.s(R.string.helper_center), Urls.URL_HELPER_CENTER);
                break;
            // 联系我们
            case R.id.act_about_contact:
                CommonUtils.toContactView(this);
                break;
            // 检查更新
            case R.id.act_about_update:
                VersionDialog.checkPgy(this, true);
                break;
        }
    }

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_about;
    }
}
