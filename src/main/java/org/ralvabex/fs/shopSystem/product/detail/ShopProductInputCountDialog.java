/*
 * A dialog that cannot be cancelled, for typing a purchase quantity against a known stock. Android
 * runs onCreate on the first show, and onCreate finds the views and wires the close, text and OK
 * handlers, so setup must come after show or its views are still null. Every text change runs
 * validate, which keeps num and the OK button's enabled state in step. OK hands num to the
 * registered listener; closing is left to the close icon or to that listener.
 */
package org.ralvabex.fs.shopSystem.product.detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.ralvabex.fs.R;

public class ShopProductInputCountDialog extends AlertDialog {
  private Context mContext;
  private OnCertainButtonClickListener mOnCertainButtonClickListener;
  private ImageView closeImageView;
  private EditText numText;
  private TextView stockText;
  private TextView okBtn;
  private LinearLayout inputWrap;
  private int num;
  private int stock;


  public interface OnCertainButtonClickListener {
    void ok(int num);
  }

  public ShopProductInputCountDialog(Context context) {
    super(context, R.style.style_permission_dialog);
    setCanceledOnTouchOutside(false); // 禁止外部点击取消
    setCancelable(false);
    mContext = context;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.product_input_count_dialog_layout);
    stockText = findViewById(R.id.product_input_count_dialog_stock);
    numText = findViewById(R.id.product_input_count_dialog_input);
    okBtn = findViewById(R.id.product_input_count_dialog_ok);
    inputWrap = findViewById(R.id.product_input_count_dialog_input_wrap);
    closeImageView = findViewById(R.id.product_input_count_dialog_close);
    setupWrapView();
    ShopProductInputCountDialog self = this;
    closeImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        self.dismiss();
      }
    });

    numText.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        self.validate(s.toString());
      }
    });

    okBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (mOnCertainButtonClickListener != null) {
          // Sends the last count that passed validate. The button is disabled whenever there is none.
          mOnCertainButtonClickListener.ok(num);
        }
      }
    });
  }

  /**
   * Sizes the input area to the screen width less the dialog margin on each side, then, once a
   * layout pass has run, caps its height at half the screen. For example, on a 1080 by 1920 screen
   * with a 40 px margin the width is 1000 and the height stops at 960. mContext must be an
   * Activity for the cast to succeed.
   */
  private void setupWrapView() {
    DisplayMetrics display = new DisplayMetrics();
    ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(display);
    final int screenHeight = display.heightPixels;
    inputWrap.setLayoutParams(new RelativeLayout.LayoutParams(display.widthPixels - 2 * mContext.getResources().getDimensionPixelOffset(R.dimen.permission_dialog_margin), LinearLayout.LayoutParams.WRAP_CONTENT));
    // post waits until the view has been measured, so getMeasuredHeight reflects the real content
    // height.
    inputWrap.post(new Runnable() {
      @Override
      public void run() {
        if (inputWrap.getMeasuredHeight() > screenHeight / 2) {
          inputWrap.setLayoutParams(new RelativeLayout.LayoutParams(display.widthPixels - 2 * mContext.getResources().getDimensionPixelOffset(R.dimen.permission_dialog_margin), screenHeight / 2));
        } else {
          inputWrap.setLayoutParams(new RelativeLayout.LayoutParams(display.widthPixels - 2 * mContext.getResources().getDimensionPixelOffset(R.dimen.permission_dialog_margin), LinearLayout.LayoutParams.WRAP_CONTENT));
        }
      }
    });

  }

  /**
   * Resets num to 0 first, so a rejected entry never leaves an old count behind. With stock 5, "3"
   * sets num to 3 and enables OK, while "0", "7", "" or "abc" leave num at 0 and disable it.
   */
  private void validate(String val) {
    boolean isOk = false;
    this.num = 0;
    if (!"".equals(val)) {
      try {
        int i = Integer.valueOf(val);
        if (i > 0 && i <= stock) {
          isOk = true;
          this.num = i;
        }
      } catch (Exception e) {
        isOk = false;
      }
    }
    okBtn.setEnabled(isOk);
  }

  /**
   * Stores stock for validate, shows both values, puts the cursor after the count and re-checks it
   * so the OK button matches the starting count.
   */
  public void setup(int stock, int num) {
    this.stock = stock;
    this.num = num;
    stockText.setText("" + stock);
    this.numText.setText("" + num);
    this.numText.setSelection(this.numText.getText().length());
    validate(this.numText.getText().toString());
  }

  public void setOnCertainButtonClickListener(OnCertainButtonClickListener l) {
    mOnCertainButtonClickListener = l;
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }
}
