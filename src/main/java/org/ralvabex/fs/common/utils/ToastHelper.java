/*
 * Keeps one Toast per process and reuses it, so a quick second call replaces the text shown
 * instead of queueing another toast.
 */
package org.ralvabex.fs.common.utils;

import android.annotation.SuppressLint;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Toast辅助类
 */
public class ToastHelper {

  private Toast toast;

  private static ToastHelper instance;

  public static ToastHelper getInstance() {
    if (instance == null) {
      instance = new ToastHelper();
    }
    return instance;
  }

  @SuppressLint("ShowToast")
  public void show(@StringRes int value) {
    if (toast == null) {
      // Built from ContextUtils' application context, so ContextUtils.init must have run first.
      toast = Toast.makeText(ContextUtils.getContext(), value, Toast.LENGTH_SHORT);
    } else {
      toast.setText(value);
    }
    toast.show();
  }
}
