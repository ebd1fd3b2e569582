/*
 * Shows a non-cancelable privacy agreement dialog and records acceptance in AppPref. onCreate
 * inflates the layout and then runs initViews, initDatas and initEvents in that order, because the
 * last two use the views the first one finds. initDatas sizes the scroll area to the screen width
 * and caps its height at half the screen. initEvents turns the two agreement titles in the text
 * into links to web pages and wires the OK and cancel buttons to the listener. isOk reads the
 * stored flag, so callers can tell whether the dialog was already accepted.
 */
package org.ralvabex.fs.start;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tuyenmonkey.textdecorator.TextDecorator;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.utils.AppPref;
import org.ralvabex.fs.common.utils.StringUtils;
import org.ralvabex.fs.request.Urls;
import org.ralvabex.fs.web.NormalWebActivity;

/**
 * 隐私协议
 */
public class ProtocolDialog extends AlertDialog {

    private TextView okBtn, cancelBtn, contentText;
    private ScrollView mListScroll;
    private OnButtonClickListener onButtonClickListener;

    private Context mContext;
    /**
     * Preference key for the acceptance flag; the OK button writes "ok" under it and isOk compares
     * against that same value.
     */
    static String PROTOCOL_OK = "PROTOCOL_OK";

    /**
     * Returns false when nothing is stored, since equals is called on the literal and so tolerates
     * a null value.
     */
    public static Boolean isOk() {
        String value = AppPref.getInstance().getCacheString(PROTOCOL_OK);
        return "ok".equals(value);
    }

    public ProtocolDialog(Context context) {
        super(context, R.style.style_permission_dialog);
        // Neither an outside touch nor Back closes the dialog, and of its two buttons only OK
        // calls dismiss.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.protocol_dialog_layout);

        initViews();
        initDatas();
        initEvents();

    }

    private void initDatas() {

        // mContext is cast to Activity, so the dialog must be built with an Activity context or
        // this line throws ClassCastException.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // 获取尺寸
        final int width = dm.widthPixels;
        final int height = dm.heightPixels;
        // 先设置好线性布局 ScrollView 的具体参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                width - mContext.getResources().getDimensionPixelOffset(R.dimen.permission_dialog_margin) * 2,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The width is the screen width minus the dimen margin on each side; for a 1080 px screen
        // and a 40 px margin the scroll view is 1000 px wide. Height starts as WRAP_CONTENT so the
        // first measure reflects the full content.
        mListScroll.setLayoutParams(params);
        // 测量完成后，内容高度超过半屏时限制为半屏高度
        mListScroll.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, so the measured height is real. For example, on a 1920 px
                // tall screen, content taller than 960 px is clamped to 960 and scrolls, while
                // shorter content keeps WRAP_CONTENT.
                if (mListScroll.getMeasuredHeight() > height / 2) {
                    mListScroll.setLayoutParams(new LinearLayout.LayoutParams(
                            width - mContext.getResources().getDimensionPixelOffset(R.dimen.permission_dialog_margin) * 2,
                            height / 2));
                } else {
                    mListScroll.setLayoutParams(new LinearLayout.LayoutParams(
                            width - mContext.getResources().getDimensionPixelOffset(R.dimen.permission_dialog_margin) * 2,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        });

    }

    private void initViews() {
        mListScroll = findViewById(R.id.protocol_dialog_content);
        okBtn = findViewById(R.id.protocol_dialog_ok);
        cancelBtn = findViewById(R.id.protocol_dialog_cancel);
        contentText = findViewById(R.id.protocol_dialog_text);
    }

    /**
     * Links and orange color are attached to the substrings 《用户协议》 and 《隐私政策》 of the current text.
     * Each link opens NormalWebActivity with a title from a string resource and a URL from Urls.
     */
    private void initEvents() {

        TextDecorator.decorate(contentText, contentText.getText().toString())
                .makeTextClickable(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        NormalWebActivity.start(getContext(), StringUtils.s(R.string.login_protocol), Urls.URL_PROTOCAL);
                    }
                }, "《用户协议》")
                .makeTextClickable(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        NormalWebActivity.start(getContext(), StringUtils.s(R.string.login_privacy), Urls.URL_PRIVACY);
                    }
                }, "《隐私政策》")
                .setTextColor(R.color.systemOrangeColor, new String[]{"《用户协议》", "《隐私政策》"})
                .build();

        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Acceptance is stored only when a listener is set; without one, OK still
                // dismisses the dialog but isOk stays false.
                if (onButtonClickListener != null) {
                    AppPref.getInstance().putString(PROTOCOL_OK, "ok");
                    onButtonClickListener.onOk();
                }
                dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only notifies the listener and leaves the dialog open, so what declining
                // means is up to the listener.
                if (onButtonClickListener != null) {
                    onButtonClickListener.onCancel();
                }
            }
        });

    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Must be set before the user taps OK, or the acceptance is not persisted.
     */
    public void setOnCertainButtonClickListener(OnButtonClickListener listener) {
        this.onButtonClickListener = listener;
    }

    public interface OnButtonClickListener {
        void onOk();

        void onCancel();
    }
}
