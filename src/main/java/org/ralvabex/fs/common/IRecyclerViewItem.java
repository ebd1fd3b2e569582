package org.ralvabex.fs.common;

/**
 * 列表项标记接口
 */
public interface IRecyclerViewItem {
}
