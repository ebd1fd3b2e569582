/*
 * A row widget with a title, an optional icon and a subtitle, inflated into this FrameLayout and
 * bound by ButterKnife. Every constructor funnels into init, which reads the CommonItem XML
 * attributes when they are present. Without an icon attribute, the icon is hidden and the title is
 * moved 20 pixels in from the left and centred vertically. After construction, only the subtitle
 * can be changed, through setSubTitle.
 */
package org.ralvabex.fs.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.ralvabex.fs.R;

public class CommonItem extends FrameLayout {

    @BindView(R.id.ly_common_item_title)
    TextView lyCommonItemTitle;
    @BindView(R.id.ly_common_item_icon)
    ImageView lyCommonItemIcon;
    @BindView(R.id.ly_common_item_subtitle)
    TextView subTitle;

    public CommonItem(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public CommonItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CommonItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CommonItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Attaching with true makes the layout's views children of this one, so the bind that
        // follows can find them.
        LayoutInflater.from(context).inflate(R.layout.ly_common_item, this, true);
        ButterKnife.bind(this);

        // Programmatic construction passes null attrs, which leaves the layout's own texts and
        // icon untouched.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonItem);
            // getString returns null for an unset attribute, and setText then shows empty text.
            lyCommonItemTitle.setText(array.getString(R.styleable.CommonItem_ci_title));
            subTitle.setText(array.getString(R.styleable.CommonItem_ci_subTitle));
            Drawable icon = array.getDrawable(R.styleable.CommonItem_ci_icon);

            if (icon != null) {
                lyCommonItemIcon.setImageDrawable(icon);
            } else {
                // INVISIBLE still reserves the icon's space. The new title parameters take only
                // width and height from the old ones, so the title's earlier rules and margins are
                // replaced by a 20-pixel left margin (raw pixels, not dp) and vertical centring.
                lyCommonItemIcon.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(lyCommonItemTitle.getLayoutParams());
                params.setMargins(20, 0, 0, 0);
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                lyCommonItemTitle.setLayoutParams(params);
            }

            // Recycled only after every attribute has been read, since the array cannot be used
            // afterwards.
            array.recycle();
        }
    }

    /**
     * A null value is ignored and keeps the current subtitle, while an empty string does clear it.
     */
    public void setSubTitle(String content) {
        if (content != null) {
            subTitle.setText(content);
        }
    }

}
