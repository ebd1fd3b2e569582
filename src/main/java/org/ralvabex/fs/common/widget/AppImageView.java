/*
 * ImageView that hands its image loading to Glide, using either a URL or a drawable resource id.
 */
package org.ralvabex.fs.common.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;

/**
 * 通过 Glide 加载网络图片的 ImageView
 */
public class AppImageView extends AppCompatImageView {

    public AppImageView(Context context) {
        super(context);
    }

    public AppImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 加载网络图片；null 清空图片
     */
    public void loadUrl(String url) {
        // Glide ties the request to this view's context and replaces any earlier request aimed at
        // this view.
        Glide.with(getContext()).load(url).into(this);
    }

    /**
     * 加载图片资源
     */
    public void loadUrl(@DrawableRes Integer resId) {
        // The boxed Integer means a null id can be passed here as well as a real resource.
        Glide.with(getContext()).load(resId).into(this);
    }
}
