/*
 * Request parameters asking for the categories whose parent id is pid; callers also set the
 * inherited size.
 */
package org.ralvabex.fs.plate_data.type;

import org.ralvabex.fs.common.list.RecordListCtoInfo;

/**
 * 个股二级类目
 */
public class ArticleTypeCtoInfo extends RecordListCtoInfo {
    /**
     * {@code pid} : 个股一级类目
     */


    private String pid;

    public ArticleTypeCtoInfo(String cateId) {
        pid = cateId;
    }
}
