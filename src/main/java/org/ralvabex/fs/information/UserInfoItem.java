/*
 * Compound row that inflates ly_user_info_item into itself. It takes its initial title and value
 * from the UserInfoItem XML attributes, always starts read-only, and exposes the value as text
 * that can be read, set, hidden or unlocked for editing.
 */
package org.ralvabex.fs.information;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.ralvabex.fs.R;

/**
 * One profile row: a title and a value that can be edited when enableEdit(true) is set.
 */
public class UserInfoItem extends LinearLayout {

    TextView titleView;
    EditText valueView;

    public UserInfoItem(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public UserInfoItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UserInfoItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // attachToRoot is true, so the layout's children become children of this LinearLayout and
        // the lookups below find them under this view.
        LayoutInflater.from(context).inflate(R.layout.ly_user_info_item, this, true);
        titleView = findViewById(R.id.ly_user_info_item_title);
        valueView = findViewById(R.id.ly_user_info_item_value);

        // A view created in code has no attributes, so both texts stay empty until set.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UserInfoItem);
            titleView.setText(typedArray.getString(R.styleable.UserInfoItem_title));
            valueView.setText(typedArray.getString(R.styleable.UserInfoItem_value));
            // The TypedArray is recycled once both strings are read, and it must not be used after
            // this.
            typedArray.recycle();
        }
        // Every constructor ends here, so a new row cannot be edited until enableEdit(true) is
        // called.
        enableEdit(false);
    }

    public void setValue(String value) {
        valueView.setText(value);
    }

    public String getValue() {
        // Reads the EditText's current text, so an empty field gives "" rather than null.
        return valueView.getText().toString();
    }

    /**
     * Makes the value editable or read-only.
     */
    public void enableEdit(boolean enable) {
        // Clearing both focus flags as well keeps a read-only row from taking focus or opening the
        // keyboard.
        valueView.setEnabled(enable);
        valueView.setFocusable(enable);
        valueView.setFocusableInTouchMode(enable);
    }

    public void setValueVisible(boolean visible) {
        // INVISIBLE keeps the value's space in the row, so the layout does not shift when it is
        // hidden.
        valueView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
