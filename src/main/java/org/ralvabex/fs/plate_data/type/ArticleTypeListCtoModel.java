package org.ralvabex.fs.plate_data.type;

import org.ralvabex.fs.common.list.RecordListCtoModel;

/**
 * 个股二级类目
 */
public class ArticleTypeListCtoModel extends RecordListCtoModel<ArticleTypeCtoModel> {
}
