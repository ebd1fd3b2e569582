package org.ralvabex.fs.common.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Gson 序列化辅助类
 */
public class JsonUtils {

  private static final Gson GSON = new Gson();

  /**
   * null gives "null".
   */
  public static String toJson(Object object) {
    return GSON.toJson(object);
  }

  /**
   * Returns null for a null or empty json.
   */
  public static <T> T fromJson(String json, Class<T> classOfT) {
    if (TextUtils.isEmpty(json)) {
      return null;
    }
    return GSON.fromJson(json, classOfT);
  }
}
