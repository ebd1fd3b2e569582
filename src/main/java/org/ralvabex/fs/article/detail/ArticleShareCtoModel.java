package org.ralvabex.fs.article.detail;

import lombok.Data;

/**
 * 文章分享信息
 */
@Data
public class ArticleShareCtoModel {
    /**
     * {@code thumb} : 分享缩略图
     * {@code title} : 分享标题
     * {@code subtitle} : 分享副标题
     * {@code shareUrl} : 分享链接
     */

    private String thumb;
    private String title;
    private String subtitle;
    private String shareUrl;
}
