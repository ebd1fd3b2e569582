/*
 * Compound header row inflated from ly_article_list_header into this LinearLayout. The title comes
 * from the XML title attribute at construction and can be replaced later through setTitle. The
 * more link forwards each tap to whatever ClickMore is set at that moment.
 */
package org.ralvabex.fs.article;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.ralvabex.fs.R;

/**
 * A list's title row: the title (setTitle or the title attribute) and a "更多" link that calls
 * ClickMore.
 */
public class ArticleListHeaderView extends LinearLayout {
    private final TextView titleView;
    private ClickMore clickMore;

    public ArticleListHeaderView(Context context) {
        this(context, null);
    }

    public ArticleListHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ly_article_list_header, this);
        titleView = findViewById(R.id.ly_article_list_header_title);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArticleListHeaderView);
        // A missing title attribute gives null, which leaves the TextView empty. recycle releases
        // the TypedArray and must come after the read.
        titleView.setText(a.getString(R.styleable.ArticleListHeaderView_title));
        a.recycle();
        findViewById(R.id.ly_article_list_header_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before setClickMore has been called does nothing.
                if (clickMore != null) {
                    clickMore.click();
                }
            }
        });
    }

    public void setTitle(@StringRes int title) {
        titleView.setText(title);
    }

    public void setClickMore(ClickMore clickMore) {
        this.clickMore = clickMore;
    }

    public interface ClickMore {
        void click();
    }
}
