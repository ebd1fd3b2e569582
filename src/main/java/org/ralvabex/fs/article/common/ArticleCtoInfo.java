/*
 * Request body for one page of a category's articles. The page argument becomes current through
 * the base constructor, cateId picks the category, and size stays null.
 */
package org.ralvabex.fs.article.common;

import org.ralvabex.fs.common.list.RecordListCtoInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 分类文章列表请求
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ArticleCtoInfo extends RecordListCtoInfo {
    /**
     * {@code cateId} : 分类id
     */
    private String cateId;

    public ArticleCtoInfo(int page, String cateId) {
        super(page);
        this.cateId = cateId;
    }
}
