/*
 * Shows one education class in a web view and lets a logged-in user enroll in it. afterBind gets
 * the activity-scoped view model for the class passed in the intent, greys out the submit button
 * when the intent marks the class as already ordered, and starts a refresh. A handler message
 * posted 10 ms later runs realInit, which builds the web view and observes loading, submission
 * result and URL. Submit clicks pass a login check before reaching the view model, and onDestroy
 * drops pending handler messages before tearing down the web view.
 */
package org.ralvabex.fs.educlass.detail;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.IRecyclerViewItem;
import org.ralvabex.fs.common.ui.AppBaseActivity;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.common.utils.LoginUtils;
import org.ralvabex.fs.common.widget.LoadingDialog;
import org.ralvabex.fs.common.widget.X5WebView;
import org.ralvabex.fs.educlass.common.EduClassCtoModel;

public class EduClassDetailActivity extends AppBaseActivity {

    /**
     * Intent extra keys: start writes them and afterBind reads them back, so both sides must use
     * these constants.
     */
    private static final String CLASS = "CLASS";
    private static final String IS_ORDER = "IS_ORDER";

    /**
     * Created only in realInit, so it stays null until the delayed message has run; onDestroy
     * checks for that.
     */
    private X5WebView webView;
    private WebHandler webHandler = new WebHandler();

    @BindView(R.id.act_educlass_detail_web_container)
    FrameLayout webContainer;
    @BindView(R.id.act_educlass_detail_submit)
    Button submitButton;

    private EduClassDetailViewModel viewModel;

    /**
     * Defaults to not ordered, which leaves the submit button active.
     */
    public static void start(Context context, IRecyclerViewItem item) {
        start(context, item, false);
    }

    /**
     * The item is cast to EduClassCtoModel, so any other IRecyclerViewItem throws
     * ClassCastException here; afterBind reads it back with getSerializableExtra.
     */
    public static void start(Context context, IRecyclerViewItem item, Boolean isOrder) {
        Intent intent = new Intent(context, EduClassDetailActivity.class);
        intent.putExtra(CLASS, (EduClassCtoModel) item);
        intent.putExtra(IS_ORDER, isOrder);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent(Intent intent, boolean fromNew) {

    }

    @Override
    protected void afterBind(Intent intent) {
        super.afterBind();
        setSupportToolBar(R.string.article_detail_title);

        // ViewModelProviders keeps one instance per activity, so after a configuration change the
        // existing view model is returned and this model is not used again.
        viewModel =
                EduClassDetailViewModel.newInstance(this, (EduClassCtoModel) intent.getSerializableExtra(CLASS));

        // A missing extra reads as false, so the button keeps its normal enabled look.
        if (intent.getBooleanExtra(IS_ORDER, false)) {
            if (submitButton != null) {
                submitButton.setEnabled(false);
                submitButton.setBackgroundColor(Color.LTGRAY);
                submitButton.setText(R.string.yibaoming);
            }
        }

        // The web view is created slightly later, off the current layout pass
        webHandler.sendDelayInit();
        // The request starts before the web view exists; only the stored model is updated by it.
        viewModel.refresh();
    }

    /**
     * Runs once, from the handler. Each observer uses this activity as lifecycle owner, so it is
     * called only while the activity is at least started and is removed on destroy.
     */
    private void realInit() {

        webView = new X5WebView(this, null);
        webContainer.addView(webView, new FrameLayout.LayoutParams
                (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.
                        MATCH_PARENT));

        final LoadingDialog loadingDialog = new LoadingDialog(this, R.style.TransparentDialog);
        viewModel.getLoadingLiveData()
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean loading) {
                        // The view model only ever sets true or false here.
                        if (loading) {
                            loadingDialog.show();
                        } else {
                            loadingDialog.dismiss();
                        }
                    }
                });

        viewModel.getSubmitLiveData()
                .observe(this, new Observer<EduClassDetailViewModel.EduClassSubmitResult>() {
                    @Override
                    public void onChanged(@Nullable EduClassDetailViewModel.EduClassSubmitResult result) {
                        // Any code above zero counts as success. The success path always sets 1,
                        // while the API-failure path forwards the server's code unchanged.
                        if (result.getCode() > 0) {
                            new AlertDialog.Builder(EduClassDetailActivity.this)
                                    .setMessage("您成功报名,请耐心等待客服人员处理此订单")
                                    .setCancelable(false)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Finishing after the dialog closes returns the user
                                            // to the previous screen once enrollment is confirmed.
                                            EduClassDetailActivity.this.finish();
                                        }
                                    })
                                    .create()
                                    .show();

                            // Uses the application context rather than this activity, which
                            // finishes when the dialog is confirmed.
                            Toast.makeText(ContextUtils.getContext(), "提交成功", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });

        viewModel.getUrlLiveData()
                .observe(this, new Observer<EduClassCtoModel>() {
                    @Override
                    public void onChanged(EduClassCtoModel model) {
                        // The view model sets this value in its constructor, so the observer
                        // receives it as soon as realInit registers and the page loads right away.
                        webView.loadUrl(model.getTrueUrl());
                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending init message so realInit cannot run after the activity is destroyed.
        webHandler.removeCallbacksAndMessages(null);
        if (webView != null) {
            // The web view is detached from the container before it is destroyed.
            webContainer.removeView(webView);
            webView.destroy();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_educlass_detail;
    }

    /**
     * As an inner class it holds a reference to the activity, which is why onDestroy removes its
     * pending messages.
     */
    @SuppressLint("HandlerLeak")
    private class WebHandler extends Handler {

        void sendDelayInit() {
            // what = 1 is never checked; handleMessage runs realInit for any message it receives.
            Message msg = obtainMessage();
            msg.what = 1;
            sendMessageDelayed(msg, 10);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            realInit();
        }
    }

    @OnClick(R.id.act_educlass_detail_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.act_educlass_detail_submit:
                // submit runs only from the ok callback, that is, after the login check passes.
                LoginUtils.validLogin(this, new LoginUtils.ValidLoginCallback() {
                    @Override
                    public void ok() {
                        viewModel.submit();
                    }
                });
                break;
        }
    }
}
