/*
 * Dialog that shows an image with a confirm button and a close icon. onCreate inflates the layout,
 * finds the views, limits the wrapper's size and wires the clicks. The caller sets both listeners
 * before the user clicks, then calls show(), and only after that uses getImageView. The back key
 * and outside touches do not close it; only the button handlers can.
 */
package org.ralvabex.fs.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.widget.AppImageView;

/**
 * 自定义Dialog
 */
public class HomeCarouselDialog extends AlertDialog {

  /**
   * Null until onCreate has run, which happens during the first show().
   */
  public AppImageView getImageView() {
    return imageView;
  }

  private AppImageView imageView;
  private TextView okBtn;
  private ImageView cancelBtn;
  private LinearLayout wrapView;

  private Context mContext;
  private OnCertainButtonClickListener mOnOkButtonClickListener;
  private OnCertainButtonClickListener mOnCancelButtonClickListener;

  public HomeCarouselDialog(Context context) {
    super(context, R.style.style_permission_dialog);
    setCanceledOnTouchOutside(false);
    setCancelable(false);
    // The context must be an Activity: setupScrollView casts it to reach the WindowManager.
    this.mContext = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before initViews looks up views, and the views must exist before they
    // are sized or given listeners.
    setContentView(R.layout.home_carousel_dialog_layout);
    initViews();
    setupScrollView();
    initEvents();
  }

  private void initViews() {
    wrapView = findViewById(R.id.home_carousel_dialog_wrap);
    imageView = findViewById(R.id.home_carousel_dialog_img);
    okBtn = findViewById(R.id.home_carousel_dialog_ok_btn);
    cancelBtn = findViewById(R.id.home_carousel_dialog_cancel_btn);
  }

  /**
   * 动态设置ScrollView高度
   */
  private void setupScrollView() {
    final DisplayMetrics display = new DisplayMetrics();
    (((Activity) mContext).getWindowManager().getDefaultDisplay()).getMetrics(display);
    final int screenHeight = display.heightPixels;
    // Width is screen width minus twice the margin dimension, e.g. 1080 − 2×40 = 1000 px. Height
    // wraps at first so the content can be measured.
    wrapView.setLayoutParams(new LinearLayout.LayoutParams(display.widthPixels - mContext.getResources().getDimensionPixelOffset(R.dimen.permission_dialog_margin) * 2, LinearLayout.LayoutParams.WRAP_CONTENT));
    // Posting runs after the layout pass, when getMeasuredHeight holds the real content height.
    wrapView.post(new Runnable() {
      @Override
      public void run() {
        int measuredHeight = wrapView.getMeasuredHeight();
        // Height is capped at half the screen: on a 1920 px screen, content of 1200 px is set to
        // 960 px, while 800 px stays wrap-content.
        if (measuredHeight > screenHeight / 2) {
          wrapView.setLayoutParams(new LinearLayout.LayoutParams(display.widthPixels - mContext.getResources().getDimensionPixelOffset(R.dimen.permission_dialog_margin) * 2, screenHeight / 2));
        } else {
          wrapView.setLayoutParams(new LinearLayout.LayoutParams(display.widthPixels - mContext.getResources().getDimensionPixelOffset(R.dimen.permission_dialog_margin) * 2, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
      }
    });
  }

  private void initEvents() {
    okBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mOnOkButtonClickListener != null) {
          mOnOkButtonClickListener.onCertainButtonClick();
        }
        // Dismisses after the listener runs, whether or not a listener was set.
        dismiss();
      }
    });

    cancelBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only the listener runs here; the dialog is not cancelable, so it stays open unless this
        // listener dismisses it.
        if (mOnCancelButtonClickListener != null) {
          mOnCancelButtonClickListener.onCertainButtonClick();
        }
      }
    });
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  /**
   * Either listener may be null; clicks with a null listener skip the callback.
   */
  public void setOnCertainButtonClickListener(OnCertainButtonClickListener okBtnListener, OnCertainButtonClickListener cancelBtnListener) {
    mOnOkButtonClickListener = okBtnListener;
    mOnCancelButtonClickListener = cancelBtnListener;
  }

  public interface OnCertainButtonClickListener {
    void onCertainButtonClick();
  }
}
