/*
 * Splits a URL into its base and a map of query parameters, and wraps UTF-8 URL encoding and
 * decoding so that null input gives "".
 */
package org.ralvabex.fs.common.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlUtil {


  /**
   * 解析url
   *
   * @param url
   * @return
   */
  public static UrlEntity parse(String url) {
    UrlEntity urlEntity = new UrlEntity();
    // Null or blank input returns baseUrl null and an empty params map.
    if (url == null) {
      return urlEntity;
    }
    url = url.trim();
    if (url.equals("")) {
      return urlEntity;
    }

    // Only the part between the first and second '?' is read as the query. "a?" splits to just
    // ["a"], so it returns with empty params.
    String[] urlSplit = url.split("\\?");
    urlEntity.baseUrl = urlSplit[0];
    if (urlSplit.length == 1) {
      return urlEntity;
    }
    String params = urlSplit[1];

    String[] paramSplit = params.split("&");
    urlEntity.params = new HashMap<>();
    for (String param : paramSplit) {
      // Example: "a?x=1&y" gives params {x:"1", y:""}. Values are not URL-decoded, "k=b=c" keeps
      // only "b", and a repeated key keeps its last value.
      String[] queryStringSplit = param.split("=");
      // 无值的参数按空串处理
      urlEntity.params.put(queryStringSplit[0], queryStringSplit.length > 1 ? queryStringSplit[1] : "");
    }

    return urlEntity;
  }

  public static class UrlEntity {
    public String baseUrl;
    public Map<String, String> params = new HashMap<>();
  }

  /**
   * URlEncoder编码
   *
   * @param url
   * @return
   */
  public static String getURLEncoderString(String url) {
    String result = "";
    if (null == url) {
      return "";
    }
    try {
      // Form encoding: spaces become "+" and other reserved characters become %XX escapes.
      result = URLEncoder.encode(url, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return result;
  }

  /**
   * URLDecoder解码
   *
   * @param url
   * @return
   */
  public static String URLDecoderString(String url) {
    String result = "";
    if (null == url) {
      return "";
    }
    try {
      // "+" decodes to a space; a malformed % escape throws IllegalArgumentException, which is not
      // caught here.
      result = URLDecoder.decode(url, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return result;
  }


}
