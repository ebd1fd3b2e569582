package org.ralvabex.fs.plate_data.type;

import org.ralvabex.fs.plate_data.type.adapter.ITypeItem;

import lombok.Data;

/**
 * 个股类目
 */
@Data
public class ArticleTypeCtoModel implements ITypeItem {
    /**
     * {@code id} : 类目id
     * {@code title} : 类目名称
     */

    private String id;
    private String title;
}
