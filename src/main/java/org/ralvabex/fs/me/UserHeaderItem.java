/*
 * A compound row view that inflates a title, value and icon layout into itself and fills those
 * parts from XML attributes when they are given. Every constructor funnels into init, which binds
 * the child views before reading attributes. After that, callers change only the value text,
 * through setValue.
 */
package org.ralvabex.fs.me;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.ralvabex.fs.R;

public class UserHeaderItem extends RelativeLayout {

    @BindView(R.id.item_header_me_title)
    TextView titleView;

    @BindView(R.id.item_header_me_value)
    TextView valueView;

    @BindView(R.id.item_header_me_icon)
    ImageView icon;

    public UserHeaderItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public UserHeaderItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Package-private constructor for building the view in code. Passing null attrs makes init
     * skip attribute reading, so title, value and icon stay as the layout defines them.
     */
    UserHeaderItem(Context context) {
        super(context);
        init(context, null);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // attachToRoot is true, so the layout's children become children of this view. Binding
        // must come after this step, or the views would not yet exist to be found.
        LayoutInflater.from(context).inflate(R.layout.item_header_me, this, true);
        ButterKnife.bind(this);

        if (attrs != null) {
            // An attribute left out of the XML gives a null string or a null drawable, which
            // clears that text or image.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserHeaderItem);
            titleView.setText(typedArray.getString(R.styleable.UserHeaderItem_uhi_title));
            valueView.setText(typedArray.getString(R.styleable.UserHeaderItem_uhi_value));

            Drawable drawable = typedArray.getDrawable(R.styleable.UserHeaderItem_uhi_icon);
            icon.setImageDrawable(drawable);
            // The TypedArray is recycled only after all three attributes are read, and must not be
            // used after this.
            typedArray.recycle();
        }

    }

    public void setValue(String value) {
        // A null value leaves the current text as it was, while an empty string does clear it.
        if (value != null) {
            valueView.setText(value);
        }
    }
}
