/*
 * Shows one test result with its per-topic answers. start puts the result model in the Intent.
 * afterBind reads it back, gets an activity-scoped TestResultViewModel seeded with it, observes
 * that model's LiveData and then asks for a refresh. Each value the LiveData delivers redraws the
 * title, time, scores and topic list, so the screen shows what the detail request returns rather
 * than the passed-in copy.
 */
package org.ralvabex.fs.test.result;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.ui.AppBaseActivity;
import org.ralvabex.fs.common.utils.ContextUtils;
import org.ralvabex.fs.common.utils.DateUtil;
import org.ralvabex.fs.test.common.TestResultCtoModel;
import org.ralvabex.fs.test.common.TestTopicCtoModel;
import org.ralvabex.fs.test.detail.TestTopicView;

/**
 * Shows a test result with its topics.
 */
public class TestResultActivity extends AppBaseActivity {

    private static final String MODEL = "MODEL";

    @BindView(R.id.test_result_title)
    TextView titleText;
    @BindView(R.id.test_result_time)
    TextView timeText;
    @BindView(R.id.test_result_score)
    TextView scoreText;
    @BindView(R.id.test_result_full_score)
    TextView fullScoreText;
    @BindView(R.id.test_result_topic_container)
    LinearLayout testResultTopicContainer;

    TestResultViewModel viewModel;

    public static void start(Context context, TestResultCtoModel model) {
        Intent intent = new Intent(context, TestResultActivity.class);
        intent.putExtra(MODEL, model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_test_result;
    }

    @Override
    protected void initIntent(Intent intent, boolean isNewIntent) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void afterBind(Intent intent) {
        super.afterBind(intent);
        setSupportToolBar(R.string.article_detail_title);
        // If the extra is absent, nothing below runs: no view model is created, no request is made
        // and the views stay as inflated.
        TestResultCtoModel resultCtoModel = (TestResultCtoModel)
                intent.getSerializableExtra(MODEL);
        if (resultCtoModel != null) {
            viewModel = TestResultViewModel.newInstance(this, resultCtoModel);
            // The observer is tied to this activity's lifecycle, so updates stop once it is
            // destroyed.
            viewModel.getModelLiveData().observe(this, new Observer<TestResultCtoModel>() {
                @Override
                public void onChanged(@Nullable TestResultCtoModel model) {
                    titleText.setText(model.getTitle());
                    timeText.setText(DateUtil.toBeautyYMDHM(model.getCreateTime()));
                    // A missing score leaves scoreText unchanged, while a missing full score shows
                    // "-".
                    if (model.getScore() != null) {
                        scoreText.setText(model.getScore().toString());
                    }
                    if (model.getFullScore() != null) {
                        fullScoreText.setText("总分: " + model.getFullScore().toString());
                    } else {
                        fullScoreText.setText("总分: -");
                    }
                    // Clearing first keeps a later delivery from appending a second copy of every
                    // topic view.
                    testResultTopicContainer.removeAllViews();
                    if (model.getTopics() != null) {
                        for (int i = 0; i < model.getTopics().size(); i++) {
                            TestTopicCtoModel topic = model.getTopics().get(i);
                            // Each view is built with the application context. Null topics are
                            // skipped, so the container can hold fewer views than the list has
                            // entries.
                            TestTopicView view = new TestTopicView(ContextUtils.getContext());
                            if (topic != null) {
                                view.setupReadOnly(topic);
                                testResultTopicContainer.addView(view);
                            }
                        }
                    }
                }
            });
            // Requests the full detail for the passed result's id; the observer above renders the
            // reply.
            viewModel.refresh();
        }
    }
}
