/*
 * Builds each server address the app calls as a string constant, from one base host read from the
 * fs.api.host system property when the class loads. Most constants go through createUrl, which
 * puts the /api/ segment between the host and the path. The web-page and promotion addresses join
 * the host straight to their own path. validUrl turns server-relative paths into absolute ones on
 * the same host.
 */
package org.ralvabex.fs.request;

public class Urls {
  private static final String API = "/api/";
  // 请求api域名
  public static final String HOST = System.getProperty("fs.api.host", "https://api.appservice.example");

  /**
   * HOST must stay declared above every constant built with createUrl. Static fields initialize in
   * source order, and HOST is not a compile-time constant, so a constant placed above it would be
   * built from null and read as "null/api/system/config".
   */
  public static final String SYSTEM_CONFIG = createUrl("system/config");
  public static final String SYSTEM_DEVICE = createUrl("system/device");

  // 登陆和注册
  public static final String LOGIN = createUrl("login?saveLogin=1");
  public static final String REGIST = createUrl("user/regist");
  public static final String WECHAT_AUTH = createUrl("auth?saveLogin=1");

  // 资讯文章
  public static final String ARTICLE_LIST = createUrl("article/list");
  public static final String ALL_ARTICLE_LIST = createUrl("article/allList");
  public static final String ARTICLE_READ = createUrl("article/read");
  public static final String ARTICLE_DETAIL = createUrl("article/detail");
  public static final String ARTICLE_LIKE = createUrl("article/praise");
  public static final String ARTICLE_SHARE = createUrl("article/share");
  public static final String ARTICLE_TYPE = createUrl("article/cate/list");

  // 调查问卷
  public static final String TEST_TEMPLATE_LIST = createUrl("topic/template/list");
  public static final String TEST_TEMPLATE_DETAIL = createUrl("topic/template/detail");
  public static final String TEST_TEMPLATE_SUBMIT = createUrl("topic/template/submit");
  public static final String MY_TEST_LIST = createUrl("topic/user/template/list");
  public static final String MY_TEST_DETAIL = createUrl("topic/user/template/detail");

  // 教育课堂
  public static final String EDUCLASS_LIST = createUrl("educlass/list");
  public static final String MY_EDUCLASS_LIST = createUrl("educlass/order/list");
  public static final String EDUCLASS_SUBMIT = createUrl("educlass/order/add");

  // 用户
  public static final String USER_INFO = createUrl("user/info");
  public static final String USER_EDIT = createUrl("user/edit");
  public static final String USER_STATISTIC = createUrl("user/statistic");
  public static final String USER_PRAISE_LIST = createUrl("user/praise/list");
  public static final String EXIST_SALE_CODE = createUrl("sale/exist");
  public static final String BIND_SALE_CODE = createUrl("sale/bind");
  public static final String FANS_LIST = createUrl("sale/list");
  public static final String SCORE_LIST = createUrl("score/list");
  public static final String GOOD_LIST = createUrl("goods/list");
  public static final String ORDER_LIST = createUrl("order/list");
  public static final String ORDER_CREATE = createUrl("order/create");

  // 大数据
  public static final String STOCK_DATA_TYPE = createUrl("stockdata/cate/list");
  public static final String STOCK_DATA_LIST = createUrl("stockdata/list");
  public static final String STOCK_DATA_FIELDS = createUrl("stockdata/fields");

  // 推广
  public static final String PROMOTE_NUM = HOST + "/mobile/sale/my";
  // 网页
  public static final String URL_SCORE_RULE = HOST + "/front/score/rule";
  /**
   * These page addresses skip createUrl, so they carry no /api/ segment. HOST must not end in "/",
   * or each of them would hold a double slash.
   */
  public static final String URL_CONTACT = HOST + "/front/contact";
  public static final String URL_HELPER_CENTER = HOST + "/front/helpCenter";
  public static final String URL_PROTOCAL = HOST + "/front/protocol";
  public static final String URL_PRIVACY = HOST + "/front/privacy";

  // 短信
  public static final String SMS_SEND_BIND = createUrl("sms/send/bind");
  public static final String SMS_BIND = createUrl("sms/bind");

  public static final String SMS_NOT_CODE_BIND = createUrl("sms/bind/phone");

  public static final String QUESTION_TEMPLATE_LIST = createUrl("questionnaire/template/list");

  public static final String SHARE_ADD = createUrl("share/add");
  public static final String SHARE_CLOCK_LIST = createUrl("share/clockList");
  public static final String SHARE_STATIS = createUrl("share/statis");
  public static final String SHARE_CLOCK_CHECK = createUrl("share/clockCheck");

  public static String createUrl(String path) {
    return HOST + API + path;
  }

  /**
   * Null comes back as null, and a value starting with "/" is taken as relative to HOST. Anything
   * else, whether a full address or a relative path with no leading slash, is returned unchanged.
   * For example, "/img/a.png" becomes HOST + "/img/a.png".
   */
  public static String validUrl(String url) {
    if (url == null) return url;
    if (url.startsWith("/")) {
      return HOST + url;
    }
    return url;
  }
}
