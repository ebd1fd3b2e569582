package org.ralvabex.fs.plate_data.type.adapter;

/**
 * 描述：这里定义了多布局recyclerview的多item类型
 */

public interface ITypeItem {
}
