/*
 * A non-cancelable transparent dialog that shows an animated loading indicator. getInstance keeps
 * one static instance and dismisses any previous dialog before creating a fresh one for the given
 * context. The indicator view is looked up only in onCreate, which runs on the first show, and
 * show and dismiss then start and stop its animation.
 */
package org.ralvabex.fs.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.wang.avi.AVLoadingIndicatorView;

import org.ralvabex.fs.R;

public class LoadingDialog extends AlertDialog {

    /**
     * Holds the latest dialog, and through it its context, until the next getInstance call
     * replaces it.
     */
    private static LoadingDialog loadingDialog;
    private AVLoadingIndicatorView avi;

    /**
     * Each call builds a new dialog, so a reference kept from an earlier call points to a
     * dismissed dialog that is not reused.
     */
    public static LoadingDialog getInstance(Context context) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(context, R.style.TransparentDialog);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        return loadingDialog;
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_loading);
        avi = this.findViewById(R.id.avi);
    }


    @Override
    public void show() {
        // super.show runs onCreate on the first display, so avi is set by the time it is used
        // below.
        super.show();
        avi.setVisibility(View.VISIBLE);
        avi.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // avi is still null if the dialog is dismissed before it was ever shown, because onCreate
        // has not run yet.
        if (avi != null && avi.getContext() != null) {
            avi.hide();
        }
    }
}
