/*
 * Sends the user to the login screen when a response carries a session-failure code or when no
 * user is stored. toLogin clears the token and user through AppPref, then starts LoginActivity
 * from the application context.
 */
package org.ralvabex.fs.common.utils;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import org.ralvabex.fs.login.LoginActivity;

public class LoginUtils {
  /**
   * 验证是否登录是否登录，未登录则调到登录页面
   *
   * @param result
   */
  public static void validLogin(String result) {
    // Only response text containing "-1009" triggers the redirect; null and the literal "null" are
    // skipped.
    if (result != null && !result.equals("null") && result.contains("-1009")) {
      Integer msgStartIndex = result.indexOf("msg");
      Integer msgEndIndex = result.indexOf("result");
      // Takes the text from 8 characters after the start of "msg" up to 5 characters before
      // "result". Example: indexes 20 and 60 give substring(28, 55). If either key is absent, the
      // indexes go out of range and the exception is not caught here.
      String msg = result.substring(msgStartIndex + 5 + 3, msgEndIndex - 5);
      Toast.makeText(ContextUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
      toLogin();
    }
  }

  /**
   * 验证是否登录是否登录，未登录则调到登录页面
   *
   * @param code 状态码
   * @param msg  消息
   */
  public static void validLogin(Integer code, String msg) {
    // code is an Integer compared with int literals, so a null code throws NullPointerException.
    // -1009 and 403 are handled the same way.
    if (code == -1009) {
      Toast.makeText(ContextUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
      toLogin();
    }
    if (code == 403) {
      Toast.makeText(ContextUtils.getContext(), msg, Toast.LENGTH_SHORT).show();
      toLogin();
    }
  }

  /**
   * 验证是否登录是否登录，未登录则调到登录页面
   *
   * @param context           上下文
   * @param validLoginCallback 回调函数
   */
  public static void validLogin(Context context, ValidLoginCallback validLoginCallback) {
    // A null callback sends the user to login even when a user is stored.
    if (AppPref.getInstance().getUserInfo() != null && validLoginCallback != null) {
      validLoginCallback.ok();
    } else {
      Toast.makeText(ContextUtils.getContext(), "请先登录", Toast.LENGTH_SHORT).show();
      toLogin();
    }
  }

  /**
   * 跳转登录页面
   */
  public static void toLogin() {
    // Clearing first means the login screen starts without the old token in AppPref or the HTTP
    // layer.
    AppPref.getInstance().clearAuthAndUser();
    Intent intent = new Intent(ContextUtils.getContext(), LoginActivity.class);
    // Required because the activity is started from the Application context, not from an Activity.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    ContextUtils.getContext().startActivity(intent);
  }

  public interface ValidLoginCallback {
    void ok();
  }
}
