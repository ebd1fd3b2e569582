/*
 * Request body for one module's article list. The constructor sets only cateId, so current, size
 * and id from the base class stay null.
 */
package org.ralvabex.fs.article.common;

import org.ralvabex.fs.common.list.RecordListCtoInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 模块文章列表请求
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AllArticleCtoInfo extends RecordListCtoInfo {
    /**
     * {@code cateId} : 模块，例如 home-list
     */
    private String cateId;

    public AllArticleCtoInfo(String cateId) {
        this.cateId = cateId;
    }
}
