/*
 * Hand-written ButterKnife binder for InformationActivity. It finds each bound view, casts it and
 * assigns it to the activity, and it attaches click listeners to the sex row, the phone row and
 * the submit button. Each listener forwards to onViewClicked. The clickable views are also kept in
 * this object so unbind can detach their listeners after clearing the activity's fields.
 */
package org.ralvabex.fs.information;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.widget.AppImageView;

public class InformationActivity_ViewBinding implements Unbinder {

    private InformationActivity target;

    private View sexLayoutView;
    private View phoneLayoutView;
    private View submitView;

    @UiThread
    public InformationActivity_ViewBinding(InformationActivity target) {
        // Views are looked up under the window's decor view, so the content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InformationActivity_ViewBinding(final InformationActivity target, View source) {
        this.target = target;
        // Each required lookup throws if its ID is missing from the layout or the view has the
        // wrong type.
        target.actInformationUiiName = Utils.findRequiredViewAsType(source, R.id.act_information_uii_name, "field 'actInformationUiiName'", UserInfoItem.class);
        target.actInformationUiiSex = Utils.findRequiredViewAsType(source, R.id.act_information_uii_sex, "field 'actInformationUiiSex'", UserInfoItem.class);
        target.actInformationUiiPhone = Utils.findRequiredViewAsType(source, R.id.act_information_uii_phone, "field 'actInformationUiiPhone'", UserInfoItem.class);
        target.actInformationUiiAddress = Utils.findRequiredViewAsType(source, R.id.act_information_uii_address, "field 'actInformationUiiAddress'", UserInfoItem.class);
        target.actInformationAvatar = Utils.findRequiredViewAsType(source, R.id.act_information_avatar, "field 'actInformationAvatar'", AppImageView.class);
        target.actInformationNickName = Utils.findRequiredViewAsType(source, R.id.act_information_nickName, "field 'actInformationNickName'", TextView.class);
        target.actInformationEditSexValue = Utils.findRequiredViewAsType(source, R.id.act_information_edit_sex_value, "field 'actInformationEditSexValue'", TextView.class);
        // A clickable view is fetched once as a plain View, cast for the field, and kept in its
        // own field so its listener can be removed later.
        View view = Utils.findRequiredView(source, R.id.act_information_ly_edit_sex, "field 'actInformationLyEditSex' and method 'onViewClicked'");
        target.actInformationLyEditSex = Utils.castView(view, R.id.act_information_ly_edit_sex, "field 'actInformationLyEditSex'", LinearLayout.class);
        sexLayoutView = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // handled, and it passes the clicked view on so onViewClicked can switch on its ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.actInformationEditPhoneValue = Utils.findRequiredViewAsType(source, R.id.act_information_edit_phone_value, "field 'actInformationEditPhoneValue'", TextView.class);
        // The local view variable is reused for each clickable view. Each view's reference is kept
        // in its own field before the variable is reassigned.
        view = Utils.findRequiredView(source, R.id.act_information_ly_edit_phone, "field 'actInformationLyEditPhone' and method 'onViewClicked'");
        target.actInformationLyEditPhone = Utils.castView(view, R.id.act_information_ly_edit_phone, "field 'actInformationLyEditPhone'", LinearLayout.class);
        phoneLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same pattern for the submit button: find, cast, keep the reference and forward clicks.
        view = Utils.findRequiredView(source, R.id.act_information_submit, "field 'actInformationSubmit' and method 'onViewClicked'");
        target.actInformationSubmit = Utils.castView(view, R.id.act_information_submit, "field 'actInformationSubmit'", RoundTextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Calling unbind a second time throws, because the target has been cleared. After unbind the
     * activity's bound fields are null.
     */
    @Override
    @CallSuper
    public void unbind() {
        InformationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.actInformationUiiName = null;
        target.actInformationUiiSex = null;
        target.actInformationUiiPhone = null;
        target.actInformationUiiAddress = null;
        target.actInformationAvatar = null;
        target.actInformationNickName = null;
        target.actInformationEditSexValue = null;
        target.actInformationLyEditSex = null;
        target.actInformationEditPhoneValue = null;
        target.actInformationLyEditPhone = null;
        target.actInformationSubmit = null;

        // Detaching the listeners stops the views from holding the anonymous listeners, which keep
        // a reference to the activity.
        sexLayoutView.setOnClickListener(null);
        sexLayoutView = null;
        phoneLayoutView.setOnClickListener(null);
        phoneLayoutView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
