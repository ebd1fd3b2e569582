/*
 * Compound widget for one share option: an icon stacked above a name, centred horizontally. Every
 * constructor hands off to init. init inflates the item layout into this view and binds the two
 * child views. When XML attributes are present, it also copies the name and icon from them.
 */
package org.ralvabex.fs.article.detail.share;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.ralvabex.fs.R;

public class ShareItemView extends LinearLayout {
    @BindView(R.id.merge_share_item_icon)
    ImageView mergeShareItemIcon;
    @BindView(R.id.merge_share_item_name)
    TextView mergeShareItemName;

    public ShareItemView(Context context) {
        super(context);
        init(context, null);
    }

    public ShareItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ShareItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShareItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // Inflating with this as parent adds the layout's children directly to this LinearLayout.
        // The bind call below must come after this, because it looks those children up by id.
        inflate(context, R.layout.merge_share_item, this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        ButterKnife.bind(this);
        // attrs is null only for the code-only constructor; the name and icon then keep whatever
        // the layout gives them.
        if (null != attrs) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShareItemView);
            // If siv_name is not set in XML, getString returns null and the text shows as empty; a
            // missing siv_icon likewise leaves the image cleared.
            mergeShareItemName.setText(ta.getString(R.styleable.ShareItemView_siv_name));
            mergeShareItemIcon.setImageDrawable(ta.getDrawable(R.styleable.ShareItemView_siv_icon));
            // The TypedArray must be recycled once both values are read.
            ta.recycle();
        }
    }
}
