/*
 * Shows a bottom sheet with four buttons. Three of them pass a share target name from the share
 * library to the article detail view model, and the fourth closes the sheet. onCreateDialog sets
 * the layout, binds the click handlers to the dialog's views and gets the view model.
 * onDestroyView later releases that binding, so each view needs a fresh bind before its unbind.
 */
package org.ralvabex.fs.article.detail.share;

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
import org.ralvabex.fs.article.detail.ArticleDetailViewModel;

public class ShareBottomDialogFragment extends BottomSheetDialogFragment implements DialogInterface.OnShowListener {
    Unbinder unbinder;
    ArticleDetailViewModel articleDetailViewModel;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //设置布局文件
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The layout must be set before binding, because the binder looks up the four button ids
        // in the dialog's views and throws if any is missing.
        dialog.setContentView(R.layout.dialog_share);
        //绑定事件
        unbinder = ButterKnife.bind(this, dialog);
        // The click handler below uses this field, so it only works once the dialog has been built
        // here.
        articleDetailViewModel = ArticleDetailViewModel.newInstance(this);
        return dialog;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the click listeners that bind installed; a second unbind on the same binding
        // throws.
        unbinder.unbind();
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @OnClick({R.id.dialog_share_wechat, R.id.dialog_share_wechat_moment, R.id.dialog_share_wechat_fav, R.id.dialog_share_cancel})
    public void onViewClicked(View view) {
        // The cases compare resource ids, so every id the binder attaches a listener to must
        // appear here.
        switch (view.getId()) {
            case R.id.dialog_share_wechat:
                articleDetailViewModel.share(Wechat.Name);
                break;
            case R.id.dialog_share_wechat_moment:
                articleDetailViewModel.share(WechatMoments.Name);
                break;
            case R.id.dialog_share_wechat_fav:
                articleDetailViewModel.share(WechatFavorite.Name);
                break;
            case R.id.dialog_share_cancel:
                dismissAllowingStateLoss();
                break;
        }
    }
}
