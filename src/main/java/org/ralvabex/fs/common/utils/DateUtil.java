/*
 * Parses "yyyy-MM-dd HH:mm:ss" strings and renders them as shorter date strings or as relative
 * "time ago" text. The three SimpleDateFormat instances are static and shared by every call.
 * SimpleDateFormat is not thread-safe, so these methods should be used from one thread at a time.
 */
package org.ralvabex.fs.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

  static SimpleDateFormat FORMAT_YMDHMMS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  static SimpleDateFormat FORMAT_YMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm");
  static SimpleDateFormat FORMAT_YMD = new SimpleDateFormat("yyyy-MM-dd");

  public static SimpleDateFormat getFORMAT_YMDHMMS() {
    return FORMAT_YMDHMMS;
  }

  public static SimpleDateFormat getFORMAT_YMDHM() {
    return FORMAT_YMDHM;
  }

  public static SimpleDateFormat getFORMAT_YMD() {
    return FORMAT_YMD;
  }

  /**
   * Null input or text that does not parse gives null; the parse error is only printed.
   * DateFormat.parse(String) can stop before the end of the text, so trailing characters after a
   * full match are ignored.
   */
  public static Date getDateByString(String strDate) {
    if (strDate == null) {
      return null;
    }
    Date date = null;
    try {
      date = FORMAT_YMDHMMS.parse(strDate);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return date;
  }

  /**
   * 转化为友好日期显示
   *
   * @param FORMAT
   * @param date
   * @return
   */
  public static String toBeauty(SimpleDateFormat FORMAT, Date date) {
    return date == null ? null : FORMAT.format(date);
  }

  /**
   * Example: "2020-01-02 03:04:05" becomes "2020-01-02 03:04".
   */
  public static String toBeautyYMDHM(String strDate) {
    // Input in a form that getDateByString does not accept gives null, as toBeauty does for a
    // null date.
    return toBeauty(FORMAT_YMDHM, getDateByString(strDate));
  }

  public static String toBeautyYMD(String strDate) {
    return toBeauty(FORMAT_YMD, getDateByString(strDate));
  }

  /**
   * 计算时间戳
   *
   * @param strDate 计算的时间戳
   */
  public static String getShortTime(String strDate) {
    String result = null;
    long now = Calendar.getInstance().getTimeInMillis(); //获取当前时间的时间戳
    Date date = getDateByString(strDate);
    if (date == null) {
      return null;
    }
    // Whole seconds elapsed. A date in the future gives a negative value.
    long time = (now - date.getTime()) / 1000; //算出当前时间到指定时间的差距秒数

    // Past 180 days the plain date is shown. Months are counted as 30 days: for 90 days, 7,776,000
    // / 2,592,000 = 3, giving "3月前".
    if (time > 86400 * 180) {
      return toBeauty(FORMAT_YMD, date);
    } else if (time > 86400 * 30) {
      result = (int) (time / (86400 * 30)) + "月前";
    } else if (time > 86400) {
      result = (int) (time / 86400) + "天前";
    } else if (time > 60 * 60) {
      // Bounds are strict: exactly 3600 s fails this test and falls through to become "60分钟前".
      result = (int) (time / (60 * 60)) + "小时前";
    } else if (time > 60) {
      result = (int) (time / 60) + "分钟前";
    } else if (time >= 0) {
      result = "刚刚";
    }
    return result;
  }
}
