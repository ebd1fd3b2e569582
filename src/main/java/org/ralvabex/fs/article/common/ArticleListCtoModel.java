package org.ralvabex.fs.article.common;

import org.ralvabex.fs.common.list.RecordListCtoModel;

/**
 * 文章列表
 */
public class ArticleListCtoModel extends RecordListCtoModel<ArticleCtoModel> {
}
