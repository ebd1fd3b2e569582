/*
 * Hand-written ButterKnife binder that assigns HomeSelectorView's child views from a source view
 * and clears them again in unbind. The single-argument constructor uses the view itself as the
 * source.
 */
package org.ralvabex.fs.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.widget.AppImageView;

public class HomeSelectorView_ViewBinding implements Unbinder {

    private HomeSelectorView target;

    @UiThread
    public HomeSelectorView_ViewBinding(HomeSelectorView target) {
        this(target, target);
    }

    @UiThread
    public HomeSelectorView_ViewBinding(HomeSelectorView target, View source) {
        this.target = target;
        // A required lookup throws if the ID is missing or the view has another type, so every
        // layout passed as uiType needs an icon and a title.
        target.lyHomeSelectorIcon = Utils.findRequiredViewAsType(source, R.id.ly_home_selector_icon, "field 'lyHomeSelectorIcon'", AppImageView.class);
        target.lyHomeSelectorTitle = Utils.findRequiredViewAsType(source, R.id.ly_home_selector_title, "field 'lyHomeSelectorTitle'", TextView.class);
        // The optional lookup leaves subtitleView null when the layout has no such view.
        target.subtitleView=Utils.findOptionalViewAsType(source, R.id.ly_home_selector_subtitle, "field 'subtitleView'",TextView.class);
        // A plain lookup with no type check, so bg is null if the layout lacks it.
        target.bg=source.findViewById(R.id.ly_home_selector_bg);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSelectorView target = this.target;
        // Unbinding twice throws, because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lyHomeSelectorIcon = null;
        target.lyHomeSelectorTitle = null;
        target.subtitleView=null;
        target.bg=null;
    }
}
