/*
 * Shows one test topic and its options in two modes. setup builds clickable option rows that
 * record choices in submitValues keyed by item index, rebuild the comma-joined submitValueString
 * of chosen codes and notify a TopicClickHandler. setupReadOnly instead compares stored chosen
 * codes with the answer codes, marks the result icon and colors each row. Both modes add rows
 * through configItems, which skips options without a code and tags each row with its item index.
 */
package org.ralvabex.fs.test.detail;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.ralvabex.fs.R;
import org.ralvabex.fs.test.common.TestTopicCtoModel;
import org.ralvabex.fs.test.common.TestTopicItemCtoModel;
import org.ralvabex.fs.test.common.TestTopicTypeEnum;

public class TestTopicView extends LinearLayout {

    @BindView(R.id.test_topic_title)
    TextView titleText;
    @BindView(R.id.test_topic_container)
    LinearLayout container;
    @BindView(R.id.test_topic_view_icon)
    ImageView icon;

    private TestTopicCtoModel           model;
    /**
     * Maps item index to true for each chosen option; options that are not chosen are removed
     * rather than stored as false.
     */
    private Map<Integer, Boolean>       submitValues     = new HashMap<>();
    /**
     * Comma-joined codes of the chosen options; stays "" until the first click, and submit reads
     * it.
     */
    private String                      submitValueString= "";

    public TestTopicCtoModel getModel() {
        return model;
    }

    public TestTopicView(final Context context) {

        super(context);
        init(context, null);
    }

    public TestTopicView(final Context context, @Nullable final AttributeSet attrs) {

        super(context, attrs);
        init(context, attrs);
    }

    @TargetApi(21)
    public TestTopicView(
            final Context context, final AttributeSet attrs, final int defStyleAttr,
            final int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public String getSubmitValueString()
    {
        return submitValueString;
    }

    private void init(final Context context, @Nullable final AttributeSet attrs) {

        View.inflate(context, R.layout.test_topic_view, this);
        setOrientation(VERTICAL);
        ButterKnife.bind(this);
    }

    public void setup(TestTopicCtoModel model, final TopicClickHandler topicClickHandler) {

        this.model = model;
        titleText.setText(model.getTypeName() + ":" + model.getTitle());
        // Zero width collapses the result icon, which only the read-only mode makes visible.
        ViewGroup.LayoutParams layoutParams = icon.getLayoutParams();
        layoutParams.width = 0;
        icon.setLayoutParams(layoutParams);

        configItems(model.getItems(), new TopicItemViewRenderHandler() {

            @Override
            public TestTopicItemView render(
                    final TestTopicItemCtoModel model, final Integer index) {

                TestTopicItemView itemView = new TestTopicItemView(getContext());
                itemView.setup(model);
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {

                        // Multi-select toggles the tapped index; single-select replaces any
                        // earlier choice, so tapping the chosen option again keeps it chosen.
                        if (TestTopicTypeEnum.validMultiSelect(TestTopicView.this.model.getType())) {
                            Boolean selected = submitValues.get(index) == null ||
                                            !submitValues.get(index);
                            if (selected) {
                                submitValues.put(index, selected);
                            } else {
                                submitValues.remove(index);
                            }


                        } else {
                            submitValues.clear();
                            submitValues.put(index, true);
                        }

                        // The checkboxes and the value string are refreshed before the handler
                        // runs, so anything reading this page from the handler sees the new
                        // choice; hasSelection is true while at least one option is chosen.
                        updateContainerView();
                        updateSubmitValueString();

                        Boolean hasSelection = submitValues != null && submitValues.size() > 0;
                        topicClickHandler.handler(TestTopicTypeEnum.validMultiSelect(TestTopicView.this.model.getType()),
                                                  hasSelection);
                    }
                });

                return itemView;
            }
        });
    }

    /**
     * Starts from the type's display name and appends ": " plus the title only when a title
     * exists; type name T with title Q1 gives "T: Q1".
     */
    String getTitle() {

        String topicName = TestTopicTypeEnum.getName(model.getType());

        if (model.getTitle() != null) {
            topicName = topicName + ": " + model.getTitle();
        }

        return topicName;
    }

    /**
     * Value and answer are comma-separated code lists for multi-select topics and single codes
     * otherwise; empty pieces from stray commas are dropped, for the answer only in the
     * multi-select case.
     */
    public void setupReadOnly(TestTopicCtoModel model) {

        this.model = model;
        titleText.setText(model.getTitle());

        final Set<String> chosen = new HashSet<>();
        final Set<String> answer = new HashSet<>();

        if (model.getValue() != null) {
            if (TestTopicTypeEnum.validMultiSelect(model.getType())) {
                chosen.addAll(Arrays.asList(model.getValue()
                                                 .split(",")));
            } else {
                chosen.add(model.getValue());
            }

            chosen.remove("");
        }

        if (model.getAnswer() != null) {
            if (TestTopicTypeEnum.validMultiSelect(model.getType())) {
                answer.addAll(Arrays.asList(model.getAnswer()
                                                 .split(",")));
                answer.remove("");
            } else {
                answer.add(model.getAnswer());
            }
        }

        icon.setVisibility(View.VISIBLE);
        // total becomes the union of chosen and answer, and removing their intersection below
        // leaves the codes found in only one of them. Example: chosen {A} and answer {A,B} leave
        // {B}, so the icon is unselected; chosen {A,C} and answer {C,A} leave nothing.
        Set<String> total = new HashSet<>();
        total.addAll(chosen);
        total.removeAll(answer);
        total.addAll(answer);

        Set<String> same = new HashSet<>();
        same.addAll(chosen);
        same.retainAll(answer);

        // the answer is correct when chosen and expected codes are identical
        total.removeAll(same);
        icon.setSelected(total.size() == 0);

        configItems(model.getItems(), new TopicItemViewRenderHandler() {

            @Override
            public TestTopicItemView render(
                    final TestTopicItemCtoModel model, final Integer index) {

                final TestTopicItemView itemView = new TestTopicItemView(getContext());
                itemView.setup(model);

                if (model.getCode() != null) {
                    Boolean isAnswer = answer.contains(model.getCode());
                    itemView.updateColor(chosen.contains(model.getCode()), isAnswer);
                }

                return itemView;
            }
        });
    }

    /**
     * Items without a code are not shown. Each shown row is tagged with its item index, which
     * updateContainerView reads, since container positions skip the hidden items.
     */
    void configItems(
            List<TestTopicItemCtoModel> items, TopicItemViewRenderHandler handler) {

        if (items != null) {
            // Null items add no rows. Tags are list positions, so a skipped item leaves a gap in
            // the tags rather than shifting later ones.
            for (int index = 0; index < items.size(); ++index) {
                TestTopicItemCtoModel model = items.get(index);
                if (model.getCode() != null) {
                    TestTopicItemView itemView = handler.render(model, index);
                    if (itemView != null) {
                        itemView.setTag(index);
                        container.addView(itemView);
                    }
                }
            }
        }
    }

    /**
     * Every stored entry is true, so each one adds its code, and the position test keeps a comma
     * off the end: {0:true, 2:true} with codes A and C gives "A,C". Codes follow the HashMap's
     * iteration order, and no selection gives "".
     */
    void updateSubmitValueString() {

        String result = "";
        int    index  = 0;

        for (Map.Entry<Integer, Boolean> entry : submitValues.entrySet()) {
            if (entry.getValue()) {
                result += model.getItems()
                               .get(entry.getKey())
                               .getCode();

                if(index < submitValues.size() - 1) {
                    result += ",";
                }
            }
            index ++;
        }

        submitValueString = result;
    }

    /**
     * Mirrors submitValues onto the checkboxes by each row's item index (its tag).
     */
    void updateContainerView() {

        for (int index = 0; index < container.getChildCount(); ++ index) {
            View view = container.getChildAt(index);

            if (view instanceof TestTopicItemView) {
                // The tag is the boxed item index set by configItems, so it matches the Integer
                // keys of submitValues; rows that are not chosen show unselected.
                Boolean selected = submitValues.get(view.getTag()) != null && submitValues.get(view.getTag());
                ((TestTopicItemView) view).setIconSelected(selected);
            }
        }
    }

    /**
     * Lets setup and setupReadOnly share configItems while building rows differently; returning
     * null leaves an item out.
     */
    interface TopicItemViewRenderHandler {

        TestTopicItemView render(TestTopicItemCtoModel model, Integer index);
    }

    /**
     * Called after each option click with whether the topic is multi-select and whether it now has
     * any chosen option.
     */
    interface TopicClickHandler {

        void handler(Boolean isMultiSelect, Boolean hasSelection);
    }
}
