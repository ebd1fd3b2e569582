/*
 * Walks the user through one test template question by question. start runs a login check and then
 * launches the screen with the template in the intent. afterBind builds a TestDetailViewModel from
 * that template and subscribes to its loading, submit and state streams. The three buttons forward
 * to the view model's prev, next and submit actions. Every screen update comes from the state
 * observer, and refresh runs only after all observers are registered.
 */
package org.ralvabex.fs.test.detail;

import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.AppBaseActivity;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.common.utils.LoginUtils;
import org.ralvabex.fs.common.widget.LoadingDialog;
import org.ralvabex.fs.test.common.TestTemplateCtoModel;

public class TestDetailActivity extends AppBaseActivity {

    /**
     * Intent extra key under which the serializable template travels from start to afterBind.
     */
    private final static String MODEL = "MODEL";

    @BindView(R.id.test_detail_title)
    TextView titleViewText;
    @BindView(R.id.test_full_score)
    TextView fullScoreText;
    @BindView(R.id.test_detail_progress)
    TextView progressText;
    @BindView(R.id.test_detail_prev)
    Button prevButton;
    @BindView(R.id.test_detail_next)
    Button nextButton;
    @BindView(R.id.test_detail_submit)
    Button submitButton;
    @BindView(R.id.test_detail_container)
    LinearLayout container;

    private TestDetailViewModel viewModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_test_detail;
    }

    /**
     * The screen is launched only from the login check's ok callback. The template is stored as a
     * Serializable extra, which matches the cast in afterBind.
     */
    public static void start(final Context context, final TestTemplateCtoModel model) {
        LoginUtils.validLogin(context, new LoginUtils.ValidLoginCallback() {
            @Override
            public void ok() {
                Intent intent = new Intent(context, TestDetailActivity.class);
                intent.putExtra(MODEL, model);
                context.startActivity(intent);
            }
        });

    }

    @Override
    protected void afterBind(Intent intent) {
        super.afterBind(intent);
        setSupportToolBar(R.string.article_detail_title);

        // Reads back the template that start stored under MODEL and casts it to the template type.
        viewModel = TestDetailViewModel.newInstance(this, (TestTemplateCtoModel) intent.getSerializableExtra(MODEL));

        // One dialog instance is reused for every loading change, so true shows it and false
        // dismisses that same dialog.
        final LoadingDialog loadingDialog = new LoadingDialog(this, R.style.TransparentDialog);
        viewModel.getLoadingLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean loading) {
                if (loading) loadingDialog.show();
                else loadingDialog.dismiss();
            }
        });

        viewModel.getSubmitLiveData().observe(this, new Observer<TestDetailViewModel.SubmitResult>() {
            @Override
            public void onChanged(@Nullable TestDetailViewModel.SubmitResult result) {
                // Only a positive code counts as success. It opens a non-cancelable dialog saying
                // the paper was submitted and can be viewed under My Tests, and the dialog's
                // confirm button closes this screen. A zero or negative code shows nothing.
                if (result.getCode() > 0) {
                    new AlertDialog.Builder(TestDetailActivity.this).setMessage("您已成功交卷,可在 \"我的测试\" 中查看评测结果").setCancelable(false)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).create().show();
                    Toast.makeText(ContextUtils.getContext(), "提交成功", Toast.LENGTH_SHORT).show();
                }
            }
        });

        viewModel.getStateData().observe(this, new Observer<TestDetailViewModel.State>() {
            @Override
            public void onChanged(@Nullable TestDetailViewModel.State state) {
                titleViewText.setText(state.getModel().getTitle());
                // The full score is optional; when it is null, the text set earlier stays.
                if (state.getModel().getFullScore() != null)
                    fullScoreText.setText(state.getModel().getFullScore().toString());
                // Progress is the answered count over the total, for example 3 done out of 10
                // shows "3/10".
                progressText.setText(state.getDones().size() + "/" + state.getCount());

                prevButton.setEnabled(state.getIsPrev());
                nextButton.setEnabled(state.getIsNext());
                submitButton.setEnabled(state.getIsSubmit());

                // Clearing first leaves exactly one question view in the container; without it,
                // each state change would stack another view below the last.
                container.removeAllViews();
                container.addView(state.getCurrentTopicView());
            }
        });
        // Requests the first state only after every observer above is attached, so that state
        // reaches all of them.
        viewModel.refresh();
    }

    /**
     * The three buttons share this handler, which dispatches on the view id. Whether a button can
     * be clicked at all is set by the enabled flags in the state observer.
     */
    @OnClick({R.id.test_detail_prev, R.id.test_detail_next, R.id.test_detail_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.test_detail_prev:
                viewModel.prevAction();
                break;
            case R.id.test_detail_next:
                viewModel.nextAction();
                break;
            case R.id.test_detail_submit:
                viewModel.submit();
                break;
        }
    }

    /**
     * Does nothing; the intent is read in afterBind instead.
     */
    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {

    }

    /**
     * Does nothing; the data loads through viewModel.refresh in afterBind.
     */
    @Override
    protected void initData() {

    }

}
