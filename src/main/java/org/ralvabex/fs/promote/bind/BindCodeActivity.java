/*
 * Lets the user type a code of up to six letters and digits, mirrors each character into a row of
 * boxes, and sends the code with the current user's id through RequestUtils.bindSaleCode. Input is
 * filtered on every text change, and each change also refreshes the boxes and whether submit is
 * clickable. A loading dialog covers the request and a toast reports the outcome. Cancel stores a
 * bind flag in AppPref and closes the screen.
 */
package org.ralvabex.fs.promote.bind;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundLinearLayout;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.request.DefaultCallback;
import org.ralvabex.fs.common.ui.AppBaseActivity;
import org.ralvabex.fs.common.utils.AppPref;
import org.ralvabex.fs.common.widget.LoadingDialog;
import org.ralvabex.fs.promote.BindCodeCto;
import org.ralvabex.fs.request.RequestUtils;

public class BindCodeActivity extends AppBaseActivity {
	public static void start(Activity context) {
		Intent intent = new Intent(context, BindCodeActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Same as start but sets the extra that makes afterBind show the cancel button.
	 */
	public static void startCancel(Activity context) {
		Intent intent = new Intent(context, BindCodeActivity.class);
		intent.putExtra("isshowCancel", true);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.act_bind_code;
	}

	@Override
	protected void afterBind(Intent intent) {
		super.afterBind(intent);
		boolean isshowCancel = intent.getBooleanExtra("isshowCancel", false);
		// A missing extra reads as false. INVISIBLE rather than GONE keeps the hidden button's
		// space in the layout.
		if (isshowCancel) cancelBtn.setVisibility(View.VISIBLE);
		else cancelBtn.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void afterBind() {
		super.afterBind();
	}

	@Override
	protected void initIntent(Intent intent, boolean isNewIntent) {
		// Only sets the toolbar title; the launch extra is read in afterBind.
		setSupportToolBar(R.string.me_promote);
	}

	/**
	 * 输入的内容
	 */
	@BindView(R.id.bind_code_inputView)
	LinearLayout textViewContainer;
	@BindView(R.id.bind_code_editView)
	EditText editText;
	@BindView(R.id.act_bind_code_submit)
	RoundLinearLayout submitBtn;
	@BindView(R.id.act_bind_code_cancel)
	TextView cancelBtn;

	LoadingDialog loadingDialog;

	/**
	 * Sets how many boxes are built, the cap on input, and the exact length submit needs.
	 */
	int MAX_LENGTH = 6;

	@Override
	protected void initData() {
		// Runs once before any typing, so an empty field starts with submit not clickable.
		updateSubmitClickable(editText.getText().toString());
		editText.setFocusable(true);

		loadingDialog = new LoadingDialog(this, R.style.TransparentDialog);
		// The boxes must exist before the watcher fires, because updateTextViewContainer fills
		// them by child index.
		initTextViewContainer();
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				//只保留数字和字母，最多MAX_LENGTH位
				String content = editText.getText().toString();
				// Example: "ab-12 c" becomes "ab12c", and "ab12cd7" is then cut to its first six
				// characters, "ab12cd".
				String lettersAndDigits = content.replaceAll("[^a-zA-Z0-9]", "");
				String code = lettersAndDigits.trim();
				if (code.length() > MAX_LENGTH) {
					code = code.substring(0, MAX_LENGTH);
				}
				// The field is rewritten only when filtering changed it. setText fires this
				// watcher again, and that second pass finds nothing to change.
				if (!content.equals(code)) editText.setText(code);
				// Puts the cursor back at the end, since setText moves it to the start.
				editText.setSelection(code.length());
				//更新样式
				updateTextViewContainer(code);
				// 输入完整时才允许提交
				updateSubmitClickable(code);

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	private void initTextViewContainer() {
		textViewContainer.removeAllViews();
		// Weight 1 on every box makes the boxes split the row's width evenly, and the 20-pixel
		// left margin spaces them apart.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.weight = 1;
		layoutParams.setMargins(20, 0, 0, 0);
		// Builds exactly MAX_LENGTH boxes, so box i shows character i of the code.
		for (int i = 0; i < MAX_LENGTH; ++i) {
			TextView textView = new TextView(this);
			textView.setGravity(Gravity.CENTER);
			textView.setLayoutParams(layoutParams);
			textView.setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY);
			textView.setBackgroundColor(getResources().getColor(R.color.systemGroupedBackgroundColor));
			textViewContainer.addView(textView, i);
		}

	}

	private void updateTextViewContainer(String text) {
		if (text == null) return;
		// Example: for "ab1", boxes 0 to 2 show a, b and 1, and boxes 3 to 5 are cleared, so
		// deleted characters also vanish from the boxes.
		int length = Math.min(text.length(), MAX_LENGTH);
		for (int i = 0; i < length; ++i) {
			View view = textViewContainer.getChildAt(i);
			// An index with no child is skipped instead of failing the cast.
			if (view != null) ((TextView) view).setText(String.valueOf(text.charAt(i)));
		}
		for (int i = length; i < MAX_LENGTH; ++i) {
			View view = textViewContainer.getChildAt(i);
			if (view != null) ((TextView) view).setText("");
		}
	}

	void updateSubmitClickable(String content) {
		// Only a code of exactly MAX_LENGTH characters makes submit clickable; null or a shorter
		// code such as "ab12c" does not.
		if (content == null || content.length() != MAX_LENGTH) {
			submitBtn.setClickable(false);
		} else {
			submitBtn.setClickable(true);
		}
	}

	@OnClick({R.id.act_bind_code_submit, R.id.act_bind_code_cancel})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.act_bind_code_submit:
				// Both callbacks dismiss the dialog, so it stays up until the request either
				// succeeds or fails.
				loadingDialog.show();
				String input = editText.getText().toString();
				String id = AppPref.getInstance().getUserInfo().getId();
				// Holds the activity for the toasts, since this inside the callback refers to the
				// callback object.
				final BindCodeActivity self = this;
				RequestUtils.bindSaleCode(new BindCodeCto(id, input), new DefaultCallback<Boolean>(Boolean.class) {
					@Override
					public void onRequestSuccess(Boolean data) {
						super.onRequestSuccess(data);
						loadingDialog.dismiss();
						Toast.makeText(self, "绑定成功", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onRequestFail(String message) {
						super.onRequestFail(message);
						loadingDialog.dismiss();
						Toast.makeText(self, message, Toast.LENGTH_SHORT).show();
					}
				});
				break;
			case R.id.act_bind_code_cancel:
				// Stores the string "1" as the bind flag before the screen closes.
				AppPref.getInstance().setIsBind("1");
				finish();
				break;
		}
	}
}
