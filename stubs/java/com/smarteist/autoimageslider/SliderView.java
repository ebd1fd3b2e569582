// Small stand-in for SliderView (com.smarteist.autoimageslider), written from the app's calls.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout holding a ViewPager that shows the slider adapter's pages. */
public class SliderView extends FrameLayout {
    private final ViewPager mViewPager;

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** A null adapter clears the pages. */
    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        mViewPager.setAdapter(adapter);
    }

    public PagerAdapter getSliderAdapter() {
        return mViewPager.getAdapter();
    }
}
