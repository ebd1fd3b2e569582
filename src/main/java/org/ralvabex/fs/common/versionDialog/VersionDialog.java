/*
 * Checks a remote update host for a newer build of the app and shows the result in a
 * non-cancelable dialog. checkPgy throttles automatic checks with a timestamp kept in preferences,
 * posts the request while a loading dialog is shown, and on success either builds a VersionDialog
 * or shows a toast. A VersionDialog must be shown before refresh is called, because onCreate finds
 * the views that refresh writes to. Its OK button opens the download link in a browser, and both
 * buttons close the dialog.
 */
package org.ralvabex.fs.common.versionDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.PreferencesUtils;
import org.ralvabex.fs.common.request.PGYCallback;
import org.ralvabex.fs.common.utils.JsonUtils;
import org.ralvabex.fs.common.utils.VersionUtils;
import org.ralvabex.fs.common.widget.LoadingDialog;

public class VersionDialog extends AlertDialog
{
    private TextView mOkBtn;
    private ImageView mCancelBtn;
    private TextView titleText;
    private TextView contentText;
    private ScrollView mListScroll;
    private OnCertainButtonClickListener mOnOkButtonClickListener;
    private OnCertainButtonClickListener mOnCancelButtonClickListener;
    private Context mContext;
    LinearLayout wrapContent;

    private ColorMatrixColorFilter filter;

    /**
     * Builds the filter lazily and reuses it. The matrix keeps each channel and adds the theme
     * color's matching component as an offset, so a color with red 255 pushes the red channel of
     * any pixel to full. It needs mContext, which the constructor sets.
     */
    public ColorMatrixColorFilter getFilter()
    {
        if (filter == null)
        {
            int colorInt = ContextCompat.getColor(mContext, R.color.permission_dialog_img_color);
            int blue = Color.blue(colorInt);
            int green = Color.green(colorInt);
            int red = Color.red(colorInt);
            float[] matrix = new float[]{1, 0, 0, 0, red, 0, 1, 0, 0, green, 0, 0, 1, 0, blue, 0, 0, 0, 1, 1,};
            filter = new ColorMatrixColorFilter(matrix);
        }
        return filter;
    }

    public VersionDialog(Context context)
    {
        super(context, R.style.style_permission_dialog);
        // The dialog can't be closed by touching outside it or by pressing back, so only the
        // button handlers that call dismiss can close it.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The views have to be found first, because setupScrollView and initEvents both use the
        // fields that initViews fills.
        setContentView(R.layout.version_dialog_layout);
        initViews();
        setupScrollView();
        initEvents();
    }

    private void initViews()
    {
        mListScroll = findViewById(R.id.version_dialog_list_scroll);
        mCancelBtn = findViewById(R.id.version_dialog_cancel_btn);
        mOkBtn = findViewById(R.id.version_dialog_ok_btn);
        titleText = findViewById(R.id.version_dialog_title);
        contentText = findViewById(R.id.version_dialog_content);
        wrapContent = findViewById(R.id.version_dialog_wrap);
    }

    private void setupScrollView()
    {
        // The context must be an Activity here, because the cast is needed to read the screen
        // metrics.
        DisplayMetrics display = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(display);

        final int screenHeight = display.heightPixels;

        // The width is the screen width minus the dialog margin on both sides. For example, 1080
        // px with a 40 px margin gives 1000 px.
        RelativeLayout.LayoutParams wrapParams = new RelativeLayout.LayoutParams(
                display.widthPixels
                        - 2 * mContext.getResources().getDimensionPixelOffset(R.dimen.permission_dialog_margin),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        wrapContent.setLayoutParams(wrapParams);

        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(display.widthPixels
                - 2 * mContext.getResources().getDimensionPixelOffset(R.dimen.permission_dialog_margin),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        mListScroll.setLayoutParams(scrollParams);

        // Limit the scroll area to half the screen height once it has been measured
        mListScroll.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mListScroll.getMeasuredHeight() > screenHeight / 2)
                {
                    LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(display.widthPixels
                            - 2 * mContext.getResources()
                            .getDimensionPixelOffset(R.dimen.permission_dialog_margin), screenHeight / 2);
                    mListScroll.setLayoutParams(scrollParams);
                }
                else
                {
                    LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(display.widthPixels
                            - 2 * mContext.getResources()
                            .getDimensionPixelOffset(R.dimen.permission_dialog_margin), ViewGroup.LayoutParams.WRAP_CONTENT);
                    mListScroll.setLayoutParams(scrollParams);
                }
            }
        });
    }

    private void initEvents()
    {
        mOkBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Each listener field is read at click time, so listeners set after onCreate still
                // take effect. A null listener makes the button do nothing.
                if (mOnOkButtonClickListener != null)
                {
                    mOnOkButtonClickListener.onCertainButtonClick();
                }
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mOnCancelButtonClickListener != null)
                {
                    mOnCancelButtonClickListener.onCertainButtonClick();
                }
            }
        });
    }

    /**
     * Preference key that holds the time of the last check, in epoch milliseconds.
     */
    public static String UPDATE_TIME_EXPIRE = "UPDATE_TIME_EXPIRE";

    /**
     * This has to run after show(), since the text views are only assigned in onCreate. The OK
     * action opens downloadURL with ACTION_VIEW and then dismisses, and the cancel action only
     * dismisses.
     */
    public void refresh(String title, String content, final String downloadURL)
    {
        titleText.setText(title);
        contentText.setText(content);
        setOnCertainButtonClickListener(new OnCertainButtonClickListener()
        {
            @Override
            public void onCertainButtonClick()
            {
                Uri uri = Uri.parse(downloadURL);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
                dismiss();
            }
        }, new OnCertainButtonClickListener()
        {
            @Override
            public void onCertainButtonClick()
            {
                dismiss();
            }
        });
    }

    /**
     * 1000 × 60 × 60 × 24 × 7 = 604,800,000 ms, which is seven days and fits in an int.
     */
    public static Integer UPDATE_DEFAULT_TIME = 1000 * 60 * 60 * 24 * 7;


    @Override
    public void dismiss()
    {
        super.dismiss();
    }


    // Automatic checks run at most once per UPDATE_DEFAULT_TIME; manual checks always run
    public static void checkPgy(final Context context, boolean manual)
    {
        Long now = System.currentTimeMillis();
        // A stored value of 0 means no check has been recorded yet, so the first automatic check
        // always goes ahead.
        Long latest = PreferencesUtils.getLong(context, VersionDialog.UPDATE_TIME_EXPIRE, 0L);
        if(manual || (latest ==0 || now-latest > UPDATE_DEFAULT_TIME)) {
            // The timestamp is written before the request is sent, so automatic checks stay
            // suppressed for the full interval even if this request fails.
            PreferencesUtils.putLong(context, VersionDialog.UPDATE_TIME_EXPIRE, System.currentTimeMillis());
            final LoadingDialog dialog = LoadingDialog.getInstance(context);
            dialog.show();
            // The host can be overridden with the fs.update.host system property. The current
            // version name goes in as buildVersion so the server can compare it with the latest
            // build.
            String url = System.getProperty("fs.update.host", "https://www.pgyer.com") + "/apiv2/app/check?_api_key=YOUR_PGYER_API_KEY&appKey=YOUR_PGYER_APP_KEY&buildVersion=" + VersionUtils.getAppVersionName(context);
            // All parameters travel in the query string, and the JSON body is produced from null.
            OkGo.<PgyResult>post(url).upJson(JsonUtils.toJson(null)).execute(new PGYCallback<PgyResult>(PgyResult.class)
            {
                @Override
                public void onRequestSuccess(PgyResult response)
                {
                    // On a new build, the version, description and shortcut URL become the
                    // dialog's title, body and link.
                    if (response.getBuildHaveNewVersion())
                    {
                        VersionDialog dlgVersion = new VersionDialog(context);
                        dlgVersion.show();
                        dlgVersion.refresh(response.getBuildVersion(), response.getBuildUpdateDescription(), response.getBuildShortcutUrl());
                    }
                    else
                    {
                        // The toast appends the running version name to its fixed text.
                        Toast.makeText(context, "当前是最新版本" + VersionUtils.getAppVersionName(context), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onRequestFail(String message)
                {
                    // Only request failures reach the user, as a toast with the callback's
                    // message.
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onApiFail(int code, String message)
                {

                }

                @Override
                public void onNetFail(Throwable throwable, String message)
                {

                }

                @Override
                public void onRequestFinish()
                {
                    // The loading dialog shown before the request is closed here.
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Replaces both listeners at once. Passing null for either one makes that button do nothing.
     */
    public void setOnCertainButtonClickListener(OnCertainButtonClickListener okListener, OnCertainButtonClickListener cancelListener)
    {
        mOnOkButtonClickListener = okListener;
        mOnCancelButtonClickListener = cancelListener;
    }

    public interface OnCertainButtonClickListener
    {
        void onCertainButtonClick();
    }
}
