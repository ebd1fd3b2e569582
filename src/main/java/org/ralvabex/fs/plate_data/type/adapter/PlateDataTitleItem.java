/*
 * Holds a section heading text as a list entry that TitleItemDelegate renders and that can span a
 * full grid row.
 */
package org.ralvabex.fs.plate_data.type.adapter;

/**
 * 描述：多布局recyclerview 标题item的bean实体
 */

public class PlateDataTitleItem implements ITypeItem {

    private String title;

    public PlateDataTitleItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
