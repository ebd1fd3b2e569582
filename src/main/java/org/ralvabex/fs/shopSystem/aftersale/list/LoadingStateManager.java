/*
 * Shows a shared loading dialog and runs a callback while it is up; finish() hides the dialog
 * again.
 */
package org.ralvabex.fs.shopSystem.aftersale.list;

import android.content.Context;

import org.ralvabex.fs.common.widget.LoadingDialog;

public class LoadingStateManager {
  private LoadingDialog loadingDialog;
  public interface LoadingStateManagerCallback {
    void ok();
  }

  public LoadingStateManager(Context context) {
    loadingDialog = LoadingDialog.getInstance(context);
  }

  public void start(LoadingStateManagerCallback callback) {
    // The callback runs only when it is non-null and no dialog is already showing, so a second
    // start while loading is dropped and shows nothing.
    if (callback != null && !loadingDialog.isShowing()) {
      loadingDialog.show();
      callback.ok();
    }
  }

  public void finish() {
    loadingDialog.dismiss();
  }
}
