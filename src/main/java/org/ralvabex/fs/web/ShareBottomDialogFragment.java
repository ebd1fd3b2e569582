/*
 * Bottom sheet that shares a ShareModel through ShareUtil to WeChat chat, WeChat favorites or
 * WeChat Moments, or dismisses itself on cancel. Callers must pass the model with setModel before
 * the sheet is shown. onCreateDialog binds the click handlers to the dialog's content, and
 * onDestroyView releases them.
 */
package org.ralvabex.fs.web;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatFavorite;
import cn.jiguang.share.wechat.WechatMoments;

import org.ralvabex.fs.R;

public class ShareBottomDialogFragment extends BottomSheetDialogFragment implements DialogInterface.OnShowListener {
    Unbinder unbinder;
    ShareModel model;

    public void setModel(ShareModel model) {
        this.model = model;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        d.setContentView(R.layout.dialog_share);
        // Binds against the dialog instead of a fragment view, because the layout is set directly
        // on the dialog.
        unbinder = ButterKnife.bind(this, d);
        return d;

    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the listeners set at bind time; unbind throws if it is called twice.
        unbinder.unbind();
    }


    @OnClick({R.id.dialog_share_wechat,
            R.id.dialog_share_wechat_fav,
            R.id.dialog_share_wechat_moment,
            R.id.dialog_share_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dialog_share_wechat:
                ShareUtil.share(model, Wechat.Name);
                break;
            case R.id.dialog_share_wechat_fav:
                ShareUtil.share(model, WechatFavorite.Name);
                break;
            case R.id.dialog_share_wechat_moment:
                ShareUtil.share(model, WechatMoments.Name);
                break;
            case R.id.dialog_share_cancel:
                // Dismisses even after state has been saved, without throwing.
                this.dismissAllowingStateLoss();
                break;
        }
    }


}
