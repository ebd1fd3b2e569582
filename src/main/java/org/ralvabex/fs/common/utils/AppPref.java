/*
 * Lazily created singleton over the private preferences file "app", opened from ContextUtils'
 * application context, so ContextUtils.init must run before the first getInstance. The
 * authorization token is written to preferences and also pushed to AppHttpUtils. User info is
 * stored as JSON and kept parsed in memory. The statistic model lives only in memory. Any other
 * object can be cached as JSON under a caller-chosen key in the same file.
 */
package org.ralvabex.fs.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.ralvabex.fs.common.request.AppHttpUtils;
import org.ralvabex.fs.user.StatisticCtoModel;
import org.ralvabex.fs.user.UserInfoCtoModel;

/**
 * 系统偏好设置
 */
public class AppPref {
  private static AppPref instance;

  private SharedPreferences sharedPreferences;
  private UserInfoCtoModel userInfoCtoModel;
  private StatisticCtoModel statisticCtoModel;

  public static AppPref getInstance() {
    // The first call builds the instance and opens the preferences; later calls return that same
    // object.
    if (instance == null) {
      instance = new AppPref();
    }
    return instance;
  }

  private AppPref() {
    this.sharedPreferences = ContextUtils.getContext().getSharedPreferences("app", Context.MODE_PRIVATE);
  }

  private static final String USER_INFO = "USER_INFO";
  private static final String AUTHORIZATION = "AUTHORIZATION";

  /**
   * 清理授权与个人信息
   */
  public void clearAuthAndUser() {
    // Going through the setters also updates AppHttpUtils' copy of the token and drops the
    // in-memory user.
    this.setAuthorization(null);
    this.setUserInfo(null);
  }

  /**
   * Authorization 授权
   *
   * @param auth
   */
  public void setAuthorization(String auth) {
    putString(AUTHORIZATION, auth);
    // Keeps the HTTP helper's token in step with the stored one, so the next request uses the new
    // value.
    AppHttpUtils.updateAuthorization(auth);
  }

  /**
   * 获取密钥
   *
   * @return AUTHORIZATION
   */
  public String getAuthorization() {
    // Android treats putString with a null value as a removal, so after clearAuthAndUser this
    // returns "".
    return sharedPreferences.getString(AUTHORIZATION, "");
  }

  /**
   * 设置个人信息
   *
   * @param userInfoCtoModel 个人信息
   */
  public void setUserInfo(UserInfoCtoModel userInfoCtoModel) {
    putString(USER_INFO, JsonUtils.toJson(userInfoCtoModel));
    // Updating the field lets getUserInfo return this object without parsing the stored JSON
    // again.
    this.userInfoCtoModel = userInfoCtoModel;
  }

  /**
   * 获取个人信息
   *
   * @return UserInfoCtoModel
   */
  public UserInfoCtoModel getUserInfo() {
    // A null parse result is not cached, so each later call reads and parses the stored string
    // again.
    if (userInfoCtoModel == null)
      userInfoCtoModel = JsonUtils.fromJson(sharedPreferences.getString(USER_INFO, ""), UserInfoCtoModel.class);
    return userInfoCtoModel;
  }

  /**
   * Held only in memory: it is not written to preferences and is lost when the process ends.
   */
  public StatisticCtoModel getStatisticCtoModel() {
    return statisticCtoModel;
  }

  public void setStatisticCtoModel(StatisticCtoModel statisticCtoModel) {
    this.statisticCtoModel = statisticCtoModel;
  }

  /**
   * 清除所有偏好设置
   */
  public void clear() {
    // Removes every key, including the token and user JSON, but leaves the in-memory user field
    // and AppHttpUtils' token as they were.
    sharedPreferences.edit().clear().apply();
  }

  public void putString(String key, String value) {
    // apply() updates the in-memory preferences at once and writes to disk in the background.
    sharedPreferences.edit().putString(key, value).apply();
  }

  private static final String IS_BIND_CODE = "is_bind_code";

  public Boolean getIsBind() {
    // Only the stored string "1" counts as bound; a missing key reads as "" and gives false.
    return "1".equals(sharedPreferences.getString(IS_BIND_CODE, ""));
  }

  public void setIsBind(String code) {
    sharedPreferences.edit().putString(IS_BIND_CODE, code).apply();
  }

  //region 缓存化数据
  public void cacheData(String key, Object data) {
    // Caller keys share the file with the fixed keys, so caching under "AUTHORIZATION" or
    // "USER_INFO" would overwrite them.
    this.putString(key, JsonUtils.toJson(data));
  }

  public String getCacheString(String key) {
    return sharedPreferences.getString(key, null);
  }

  public <T> T getCacheData(String key, Class<T> classOfT) {
    // A missing key returns null without calling JsonUtils.
    String json = sharedPreferences.getString(key, null);
    if (json != null) {
      return JsonUtils.fromJson(json, classOfT);
    }
    return null;
  }
  //endregion
}
