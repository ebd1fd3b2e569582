/*
 * Reads and writes long values in one private SharedPreferences file named by PREFERENCE_NAME.
 * putLong uses apply, so the write reaches disk in the background, while getLong in the same
 * process sees the new value at once.
 */
package org.ralvabex.fs.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 偏好设置辅助类
 */
public class PreferencesUtils {

  private static final String PREFERENCE_NAME = "preferences";

  public static long getLong(Context context, String key, long defaultValue) {
    return prefs(context).getLong(key, defaultValue);
  }

  public static void putLong(Context context, String key, long value) {
    prefs(context).edit().putLong(key, value).apply();
  }

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
  }
}
