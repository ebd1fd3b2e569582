/*
 * Launch screen that shows a protocol dialog until it is accepted, then asks StartViewModel to
 * load system config and opens MainActivity when goToMainLiveData fires. initData either builds
 * the view model or, for an ACTION_VIEW link when config is already loaded, posts the link's id
 * and type as a sticky NotifycationExtraModel and finishes. onResume and the dialog callbacks call
 * startViewModel.start(), so they need initViewModel to have run first. A NET_ERROR EventBusNotify
 * arriving through EventBus opens a retry dialog that calls start() again. The progress bar
 * follows showProgressLiveData.
 */
package org.ralvabex.fs.start;

import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import butterknife.BindView;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.AppBaseActivity;
import org.ralvabex.fs.main.MainActivity;
import org.ralvabex.fs.push.NotifycationExtraModel;
import org.ralvabex.fs.shopSystem.common.EventBusNotify;
import org.ralvabex.fs.shopSystem.common.EventBusNotifyTypeEnum;
import org.ralvabex.fs.system.SystemConfigCtoModel;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 启动界面
 */
public class StartActivity extends AppBaseActivity {

    StartViewModel startViewModel;

    /**
     * The protocol dialog once shown; it stays until a button closes it, so a resume shows no
     * second one.
     */
    ProtocolDialog protocolDialog;

    @BindView(R.id.act_start_pb)
    ProgressBar actStartPb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the intent only brings an existing task to the front, this start screen is finished
        // right away instead of being kept as a second one.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A view link's id and type query parameters are posted as a sticky event, so a subscriber
        // that registers later still receives them; for example, ?id=5&type=2 gives id "5" and
        // type "2", and getQueryParameter yields null for a missing key.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                NotifycationExtraModel notifycationExtraModel = new NotifycationExtraModel();
                notifycationExtraModel.setId(uri.getQueryParameter("id"));
                notifycationExtraModel.setType(uri.getQueryParameter("type"));
                EventBus.getDefault().postSticky(notifycationExtraModel);
            }

            // If config is already loaded, the link is handed on only through the sticky event and
            // this screen closes; otherwise the normal start flow runs.
            if (SystemConfigCtoModel.getSystemConfigCtoModel() == null) {
                initViewModel();
            } else {
                finish();
            }
        } else {
            initViewModel();
        }
    }

    private void initViewModel() {
        startViewModel = StartViewModel.newInstance(this);
        // Both observers are tied to this activity's lifecycle, so they receive values only while
        // it is started.
        startViewModel.getShowProgressLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean showProgress) {
                // INVISIBLE keeps the bar's layout space while it is hidden.
                actStartPb.setVisibility(showProgress ? View.VISIBLE : View.INVISIBLE);
            }
        });
        startViewModel.getGoToMainLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean goToMain) {
                // Any value opens MainActivity; the Boolean itself is not read.
                MainActivity.start(StartActivity.this);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; start() loads config only when no load is running or done, so a
        // return to this screen retries only after a failure. Posting to the decor view defers it
        // to after the current frame's work.
        if (ProtocolDialog.isOk()) {
            getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    startViewModel.start();
                }
            });
        } else if (protocolDialog == null) {
            // Here OK calls start() directly, without the decor-view post that the accepted path
            // uses.
            final ProtocolDialog dialog = new ProtocolDialog(this);
            protocolDialog = dialog;
            dialog.setOnCertainButtonClickListener(new ProtocolDialog.OnButtonClickListener() {

                @Override
                public void onOk() {
                    startViewModel.start();
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                    dialog.dismiss();
                    StartActivity.this.finish();
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {

    }

    @Override
    protected void afterBind(Intent intent) {
        // This lets onEventBus receive the NET_ERROR that StartViewModel posts when the config
        // request fails.
        registerEventBus();
        super.afterBind(intent);
    }

    @Override
    protected boolean handleStatusBar() {
        // The full-screen window setup is applied here, and true is returned to report that the
        // status bar has been handled.
        hideStatusBarNavigationBar();
        return true;
    }

    /**
     * view 全屏,隐藏状态栏,+底部导航栏文件的缝隙处理
     */
    private void hideStatusBarNavigationBar() {
        // On 5.0 and later, content is laid out behind status and navigation bars that the window
        // draws as transparent. On 4.4 the translucent flags give a similar effect, and older
        // versions keep the default bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // >5.0 全透明实现
            Window window = getWindow();
            window.clearFlags((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION));
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 4.4-5.0 全透明实现
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventBusNotify notify) {
        if (notify != null) {
            if (EventBusNotifyTypeEnum.NET_ERROR.equals(notify.getType())) {
                // Each NET_ERROR shows a new dialog. OK calls start() again, which sends a new
                // request because the failure cleared started.
                final StartActivity self = this;
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setMessage("网络异常,是否重试?")
                        .setCancelable(true)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                self.startViewModel.start();
                            }
                        })
                        .create();
                dialog.show();
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_start;
    }
}
