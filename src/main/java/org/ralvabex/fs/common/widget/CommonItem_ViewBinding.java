/*
 * Binds CommonItem's title, icon and subtitle fields by looking up required views of the expected
 * types under a source view, and sets them back to null on unbind. One instance serves one target,
 * and it can be unbound a single time.
 */
package org.ralvabex.fs.common.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.ralvabex.fs.R;

public class CommonItem_ViewBinding implements Unbinder {
    private CommonItem target;

    @UiThread
    public CommonItem_ViewBinding(CommonItem target) {
        // The widget is both the target and the view searched, because its row layout is inflated
        // into it.
        this(target, target);
    }

    @UiThread
    public CommonItem_ViewBinding(CommonItem target, View source) {
        this.target = target;

        // Each lookup fails when the id is absent or the view has another type, and the quoted
        // field name appears in that error.
        target.lyCommonItemTitle = Utils.findRequiredViewAsType(source, R.id.ly_common_item_title, "field 'lyCommonItemTitle'", TextView.class);
        target.lyCommonItemIcon = Utils.findRequiredViewAsType(source, R.id.ly_common_item_icon, "field 'lyCommonItemIcon'", ImageView.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.ly_common_item_subtitle, "field 'subTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonItem target = this.target;
        // Since target is nulled below, a second unbind throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lyCommonItemTitle = null;
        target.lyCommonItemIcon = null;
        target.subTitle = null;
    }
}
