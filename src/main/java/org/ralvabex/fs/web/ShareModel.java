/*
 * Lombok data class for share content, filled by NormalWebActivity and passed to ShareUtil.
 */
package org.ralvabex.fs.web;

import lombok.Data;

@Data
public class ShareModel {
    String url;
    String title;
    String subtitle;
    String icon;
    String shareUrl;

}
