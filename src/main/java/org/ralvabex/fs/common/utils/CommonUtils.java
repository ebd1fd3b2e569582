/*
 * Opens the contact page by starting NormalWebActivity with a fixed title and the contact URL from
 * Urls.
 */
package org.ralvabex.fs.common.utils;

import android.content.Context;

import org.ralvabex.fs.request.Urls;
import org.ralvabex.fs.web.NormalWebActivity;

public class CommonUtils {
  /**
   * 跳转到联系我们页面
   *
   * @param context
   */
  public static void toContactView(Context context) {
    NormalWebActivity.start(context, "联系我们", Urls.URL_CONTACT);
  }

}
