/*
 * A quantity picker bounded by a stock figure that reports count changes to one CallBack. Changes
 * arrive four ways: the minus and plus buttons, typing in the field, the input dialog in tap mode,
 * and setup from outside. Each ends in call, which redraws through refresh and then passes the
 * count to the callback along with whether it lies between 1 and stock.
 */
package org.ralvabex.fs.shopSystem.product.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.ralvabex.fs.R;

/**
 * Quantity stepper with minus and plus around a count field. stockCountClickInput picks the mode:
 * true makes the field tap-only and opens the input dialog, false allows typing. stockCountNum is
 * the initial text.
 */
public class ShopProductStockCountView extends RelativeLayout {

  /**
   * Boxed, but compared with ints below, where they unbox; both stay 0 until setup or input
   * changes them.
   */
  Integer num = 0;
  Integer stock = 0;
  private CallBack callBack;
  private ShopProductInputCountDialog shopProductInputCountDialog;
  public void setCallBack(CallBack callBack) {
    this.callBack = callBack;
  }

  public ShopProductStockCountView(@NonNull Context context) {
    super(context);
    init(context,null);
  }

  public ShopProductStockCountView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public ShopProductStockCountView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  public Integer getNum() {
    return num;
  }

  @BindView(R.id.act_shop_product_stock_count_view_sub)
  TextView subView;
  @BindView(R.id.act_shop_product_stock_count_view_num)
  EditText numView;
  @BindView(R.id.act_shop_product_stock_count_view_add)
  TextView addView;

  /**
   * ButterKnife.bind fills subView, numView and addView from the inflated layout and hooks up
   * onClick, so it must run before numView is touched. Without attrs, as from the one-argument
   * constructor, the view is in typing mode with empty text. The attribute text is set before any
   * watcher is attached, so it does not change num.
   */
  private void init(@NonNull Context context, @Nullable AttributeSet attrs){
    View.inflate(context, R.layout.act_shop_product_stock_count_view, this);
    ButterKnife.bind(this);

    Boolean click = false;
    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ShopProductStockCountView);
      String n = a.getString(R.styleable.ShopProductStockCountView_stockCountNum);
      click = a.getBoolean(R.styleable.ShopProductStockCountView_stockCountClickInput,false);
      numView.setText(n);
      a.recycle();
    }
    numView.setClickable(click);
    numView.setFocusable(!click);

    // One dialog per view, reused on each tap; its constructor and layout code need an Activity
    // context.
    shopProductInputCountDialog = new ShopProductInputCountDialog(context);

    if (!click) {
      numView.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {
          // Empty text, a lone sign or a number too long for an int counts as 0. Only a changed
          // value notifies, which also stops refresh()'s own setText from looping back here.
          int n = 0;
          if (!"".equals(s.toString())) {
            try {
              n = Integer.valueOf(s.toString());
            } catch (NumberFormatException e) {
              n = 0;
            }
          }
          if (n != num) {
            num = n;
            call();
          }
        }
      });
    } else {
      final ShopProductStockCountView self = this;
      numView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          // show comes first because the dialog finds its views only when first shown, and setup
          // writes to them. Confirming routes the count through this view's setup, which notifies
          // only if the count differs, then closes the dialog.
          shopProductInputCountDialog.show();
          shopProductInputCountDialog.setup(self.stock,self.num);
          shopProductInputCountDialog.setOnCertainButtonClickListener(new ShopProductInputCountDialog.OnCertainButtonClickListener() {
            @Override
            public void ok(int num) {
              self.setup(self.stock,num);
              shopProductInputCountDialog.dismiss();
            }
          });
        }
      });
    }
  }

  /**
   * Returns early when nothing changed, so repeated calls with the same values send no callback.
   */
  public void setup(int stock,int num) {
    if (this.stock == stock && this.num == num) return;
    this.stock = stock;
    this.num = num;
    this.call();
  }

  /**
   * Redraws, then notifies. isValid is true only for 1 <= num <= stock; for example, with stock 5,
   * num 0 or 6 gives false and 3 gives true.
   */
  void call() {
    this.refresh();
    if (callBack != null) {
      callBack.onChange(this.num > 0 && this.num <= this.stock,this.num);
    }
  }

  /**
   * Minus is enabled only above 1 and plus only below stock; with stock 5, num 1 disables minus
   * and num 5 disables plus.
   */
  void refresh() {
    this.numView.setText(String.valueOf(this.num));
    this.numView.setSelection(this.numView.getText().length());
    this.subView.setEnabled(this.num > 1);
    this.addView.setEnabled(this.num < this.stock);
  }

  /**
   * Each tap steps the count by one and notifies through call.
   */
  @OnClick({R.id.act_shop_product_stock_count_view_sub, R.id.act_shop_product_stock_count_view_add})
  void onClick(View view) {
    switch (view.getId()) {
      case R.id.act_shop_product_stock_count_view_sub:
        this.num --;
        this.call();
        break;
      case R.id.act_shop_product_stock_count_view_add:
        this.num ++;
        this.refresh();
        this.call();
        break;
      default:
        break;
    }
  }

  public interface CallBack {
    void onChange(boolean isValid, int num);
  }
}
