/*
 * Renders one answer option of a topic as a row with a checkbox icon, the option code and its
 * title. Interactive pages toggle only the icon through setIconSelected, while the read-only
 * review calls updateColor to mark the code text as right or wrong.
 */
package org.ralvabex.fs.test.detail;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.ralvabex.fs.R;
import org.ralvabex.fs.test.common.TestTopicItemCtoModel;

public class TestTopicItemView extends RelativeLayout {

    private TestTopicItemCtoModel model;

    @BindView(R.id.test_item_view_checkbox)
    ImageView icon;
    @BindView(R.id.test_item_view_code)
    TextView  codeText;
    @BindView(R.id.test_item_view_title)
    TextView  titleText;

    public TestTopicItemView(final Context context) {

        super(context);
        init(context, null);
    }

    public TestTopicItemView(final Context context, @Nullable final AttributeSet attrs) {

        super(context, attrs);
        init(context, attrs);
    }

    @TargetApi(21)
    public TestTopicItemView(
            final Context context, final AttributeSet attrs, final int defStyleAttr,
            final int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Inflates the layout into this view before binding, because the bind step finds the three
     * fields among these children.
     */
    private void init(final Context context, @Nullable final AttributeSet attrs) {

        View.inflate(context, R.layout.test_item_view, this);

        ButterKnife.bind(this);
    }

    void setup(TestTopicItemCtoModel model) {

        this.model = model;
        titleText.setText(model.getTitle());
        codeText.setText(model.getCode());
    }

    void setIconSelected(Boolean selected) {

        icon.setSelected(selected);
    }

    /**
     * Four cases: chosen and correct, or not chosen but correct, leave the code selected and
     * enabled; chosen but wrong leaves it selected and disabled; neither leaves it unselected and
     * enabled. The icon follows userSelected in every case.
     */
    public void updateColor(Boolean userSelected, Boolean isAnswer) {

        Boolean selected = false;
        Boolean error    = false;

        if (userSelected) {
            if (isAnswer) {
                selected = true;
            } else {
                error = true;
            }
        }

        icon.setSelected(userSelected);
        codeText.setSelected(false);
        codeText.setEnabled(true);

        if (selected || isAnswer) {
            codeText.setSelected(true);
            codeText.setEnabled(true);
        }

        if (error) {
            codeText.setSelected(true);
            codeText.setEnabled(false);
        }
    }
}
