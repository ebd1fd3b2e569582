/*
 * Lombok-generated accessors hold one share statistics response: a user's monthly and daily share
 * and scan totals, a clock flag, its day string and a list of item records, each with audit
 * fields, links and a scan count.
 */
package org.ralvabex.fs.ding;

import java.util.List;

import lombok.Data;

@Data
public class DingStatisModel {
  String id;
  String userId;
  Integer monthShareTotal;
  Integer monthScanTotal;
  Integer dayShareTotal;
  Integer dayScanTotal;
  Boolean hasClock;
  String dayTime;
  List<ItemModel> records;

  @Data
  public static class ItemModel {
    String id;
    String createBy;
    String createTime;
    String updateBy;
    String updateTime;
    Integer delFlag;
    /**
     * 名称
     */
    String title;
    String moduleId;
    /**
     * 描述
     */
    String subtitle;
    String url;
    String fromUid;
    String shareUrl;
    String icon;
    Integer scanTotal;
    String type;
  }
}
