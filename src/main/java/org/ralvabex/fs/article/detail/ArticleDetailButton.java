/*
 * A compound view that inflates its own icon-over-text layout, binds the two children, and reads
 * the label and both icons from XML attributes. Every constructor goes through init, so the
 * children exist before any setter is called. The detail activity calls setSelected to show
 * whether the article is praised, and it calls setText for the count.
 */
package org.ralvabex.fs.article.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.ralvabex.fs.R;

/**
 * Icon above a text label. The icon shows selectedIcon when selected and normalIcon otherwise, both
 * read from XML attributes.
 */
public class ArticleDetailButton extends LinearLayout {

    /**
     * Either icon stays null if its attribute is missing or the view is built without attrs;
     * setImageDrawable(null) then shows no icon.
     */
    Drawable normalIcon;
    Drawable selectedIcon;


    @BindView(R.id.ly_article_detail_bt_icon)
    ImageView lyArticleDetailBtIcon;
    @BindView(R.id.ly_article_detail_bt_text)
    TextView lyArticleDetailBtText;

    public ArticleDetailButton(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public ArticleDetailButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ArticleDetailButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ArticleDetailButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Inflating with this as the root attaches the children directly, which lets
        // ButterKnife.bind(this) find them by id.
        View.inflate(context, R.layout.ly_article_detail_button, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ButterKnife.bind(this);
        // Without attrs, the text stays as inflated and no icon is set.
        if (attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArticleDetailButton);
            lyArticleDetailBtText.setText(typedArray.getString(R.styleable.ArticleDetailButton_adb_text));
            normalIcon = typedArray.getDrawable(R.styleable.ArticleDetailButton_adb_icon_normal);
            selectedIcon = typedArray.getDrawable(R.styleable.ArticleDetailButton_adb_icon_selected);
            // Applies the normal icon as soon as the drawables are read; before this the ImageView
            // has no drawable from these attributes.
            setSelected(false);
            // After recycle the TypedArray goes back to the pool and must not be read again.
            typedArray.recycle();
        }
    }

    public void setText(String text) {
        lyArticleDetailBtText.setText(text);
    }

    @Override
    public void setSelected(boolean selected) {
        // super keeps the View's selected state, so isSelected agrees with the icon shown.
        super.setSelected(selected);
        if (selected) {
            lyArticleDetailBtIcon.setImageDrawable(selectedIcon);
        } else {
            lyArticleDetailBtIcon.setImageDrawable(normalIcon);
        }
    }
}
