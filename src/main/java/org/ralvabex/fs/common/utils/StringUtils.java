/*
 * String helpers that read resources through the context from ContextUtils.getContext(), shorten
 * large counts with k, 万 or 亿 units, check phone, password and username patterns, and join or
 * default strings.
 */
package org.ralvabex.fs.common.utils;

import android.support.annotation.ArrayRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 字符串辅助类
 */
public class StringUtils {

  /**
   * 获取字符串资源
   */
  public static String s(@StringRes int resId) {
    return ContextUtils.getContext().getString(resId);
  }

  /**
   * 获取字符串数组资源
   */
  public static String[] array(@ArrayRes int resId) {
    return ContextUtils.getContext().getResources().getStringArray(resId);
  }

  /**
   * 格式化数字：1.2k（kBool 为 true 时）、1.2万、1.2亿；null 显示 0
   */
  public static String formatNum(Integer num, boolean kBool) {
    // Only the 1000 to 9999 range depends on kBool; with kBool false, 5000 stays "5000". Values
    // below 1000, including negatives, fall through to String.valueOf.
    if (num == null) {
      return "0";
    }
    if (kBool && num >= 1000 && num < 10000) {
      return divide(num, 1000) + "k";
    }
    if (num >= 10000 && num < 100000000) {
      return divide(num, 10000) + "万";
    }
    if (num >= 100000000) {
      return divide(num, 100000000) + "亿";
    }
    return String.valueOf(num);
  }

  /**
   * Cuts to one decimal without rounding up, then drops a trailing zero: 12345 / 10000 gives 1.2
   * and 10000 gives "1". toPlainString keeps 100000 as "10" instead of "1E+1".
   */
  private static String divide(int num, int unit) {
    return new BigDecimal(num).divide(new BigDecimal(unit), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString();
  }

  /**
   * 手机号：1 开头的 11 位数字
   */
  public static boolean isPhone(String phone) {
    // The pattern needs exactly 11 digits with a leading 1, so spaces or a "+86" prefix fail.
    return phone != null && phone.matches("^1\\d{10}$");
  }

  /**
   * 密码：6位以上字母或数字组成
   */
  public static boolean isPwd(String pwd) {
    // Only ASCII letters and digits are allowed, at least six of them, with no upper limit.
    return pwd != null && pwd.matches("^[A-Za-z0-9]{6,}$");
  }

  /**
   * 用户名：6位以上字母或数字组成
   */
  public static boolean isUsername(String username) {
    return username != null && username.matches("^[A-Za-z0-9]{6,}$");
  }

  /**
   * 用分隔符连接两个字符串，空的一项不显示
   */
  public static String joinWithType(String a, String b, String type) {
    // An empty a returns b alone, with null b becoming "", so ("", null, "-") gives "" and ("a",
    // "b", "-") gives "a-b".
    if (TextUtils.isEmpty(a)) {
      return b == null ? "" : b;
    }
    if (TextUtils.isEmpty(b)) {
      return a;
    }
    return a + type + b;
  }

  /**
   * 为空时使用默认值
   */
  public static String or(String value, String defaultValue) {
    return TextUtils.isEmpty(value) ? defaultValue : value;
  }
}
