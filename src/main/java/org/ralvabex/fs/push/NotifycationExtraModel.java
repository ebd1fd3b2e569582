package org.ralvabex.fs.push;

import lombok.Data;

/**
 * 通知/链接携带的跳转信息：type 为 "article" 或 "product"
 */
@Data
public class NotifycationExtraModel {
    private String id;
    private String type;
}
