// Small stand-in for TextDecorator (com.tuyenmonkey.textdecorator), written from the app's calls.
package com.tuyenmonkey.textdecorator;

import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/** Spans parts of a TextView's text; each part is found at its first occurrence. */
public class TextDecorator {
    private final TextView textView;
    private final String content;
    private final SpannableString decoratedContent;

    private TextDecorator(TextView textView, String content) {
        this.textView = textView;
        this.content = content;
        this.decoratedContent = new SpannableString(content);
    }

    public static TextDecorator decorate(TextView textView, String content) {
        return new TextDecorator(textView, content);
    }

    public TextDecorator makeTextClickable(ClickableSpan clickableSpan, String... texts) {
        for (String text : texts) {
            int index = content.indexOf(text);
            if (index >= 0) {
                decoratedContent.setSpan(clickableSpan, index, index + text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public TextDecorator setTextColor(@ColorRes int resColorId, String... texts) {
        int color = ContextCompat.getColor(textView.getContext(), resColorId);
        for (String text : texts) {
            int index = content.indexOf(text);
            if (index >= 0) {
                decoratedContent.setSpan(new ForegroundColorSpan(color), index, index + text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }

    public void build() {
        textView.setText(decoratedContent);
    }
}
