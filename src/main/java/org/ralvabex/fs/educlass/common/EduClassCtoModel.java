/*
 * Holds one class record as a serializable list item, with Lombok-generated accessors for its
 * fields. getTrueUrl turns the stored video path into a full address by prefixing Urls.HOST unless
 * the path already starts with http.
 */
package org.ralvabex.fs.educlass.common;

import android.text.TextUtils;

import java.io.Serializable;

import lombok.Data;

import org.ralvabex.fs.common.IRecyclerViewItem;
import org.ralvabex.fs.request.Urls;

@Data
public class EduClassCtoModel implements IRecyclerViewItem, Serializable {
    private String id; // id
    private String cateId; // 分类id
    private String title; // 标题
    private String subTitle; // 副标题
    private String thumb; // 封面图片
    private Integer total; // 章节数
    private Integer amount; // 报名人数
    private String url; // 视频路径
    private Integer status; // 状态 （0，未开始，1，进行中，2,已结束）
    private String startTime; // 开始时间
    private String endTime; // 结束时间
    private String createTime; // 创建时间

    public String getTrueUrl() {
        // A null or empty path yields an empty string rather than the bare host.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http")) {
            return url;
        }
        return Urls.HOST + url;
    }
}
