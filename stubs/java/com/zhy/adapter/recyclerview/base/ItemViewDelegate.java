// Small stand-in for baseAdapter's ItemViewDelegate (com.zhy.adapter.recyclerview), written from the app's calls.
package com.zhy.adapter.recyclerview.base;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
