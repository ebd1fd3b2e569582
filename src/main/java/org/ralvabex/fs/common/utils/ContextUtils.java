/*
 * Keeps the Application in a static field; until init runs, getContext returns null, and AppPref,
 * LoginUtils and ToastHelper read their context from here.
 */
package org.ralvabex.fs.common.utils;

import android.app.Application;

/**
 * 应用全局上下文
 */
public class ContextUtils {

  private static Application context;

  /**
   * 初始化
   *
   * @param context
   */
  public static void init(Application context) {
    ContextUtils.context = context;
  }

  /**
   * 获取应用全局上下文
   *
   * @return
   */
  public static Application getContext() {
    return context;
  }
}
