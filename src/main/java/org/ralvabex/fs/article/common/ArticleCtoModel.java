/*
 * Serializable article record that serves as a list item and is passed whole to
 * ArticleDetailActivity. Lombok generates the accessors except for isPraise, whose hand-written
 * pair keeps the names isPraise() and setIsPraise.
 */
package org.ralvabex.fs.article.common;

import android.text.TextUtils;

import java.io.Serializable;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

import org.ralvabex.fs.common.IRecyclerViewItem;
import org.ralvabex.fs.request.Urls;

/**
 * 资讯文章
 */
@Data
public class ArticleCtoModel implements IRecyclerViewItem, Serializable {
    private String id; // id
    private String cateId; // 分类id
    private String cateName; // 分类名称
    private String module; // 模块
    private String title; // 标题
    private String subtitle; // 摘要
    private String thumb; // 封面图片
    private String url; // 文章地址
    private String author; // 作者
    private Integer reading; // 阅读数
    private String createTime; // 创建时间
    private Integer praise; // 点赞数
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private boolean isPraise; // 是否已点赞

    /**
     * 是否已点赞
     */
    public boolean isPraise() {
        return isPraise;
    }

    public void setIsPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    /**
     * Resolves url to an absolute address. Null or empty gives "". Anything starting with "http",
     * https included, is returned as it is. A relative path such as /a/1.html becomes Urls.HOST +
     * "/a/1.html".
     */
    public String getTrueUrl() {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.startsWith("http")) {
            return url;
        }
        return Urls.HOST + url;
    }
}
