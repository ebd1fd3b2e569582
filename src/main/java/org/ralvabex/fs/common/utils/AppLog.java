/*
 * Debug log calls that pass a fixed tag to a two-argument method whose body is empty, so nothing
 * is output.
 */
package org.ralvabex.fs.common.utils;

/**
 * 日志系统
 */
public class AppLog {

  private static final String TAG = "AppLog";

  public static void d(String message) {
    d(TAG, message);
  }

  public static void d(String tag, String message) {
  }
}
