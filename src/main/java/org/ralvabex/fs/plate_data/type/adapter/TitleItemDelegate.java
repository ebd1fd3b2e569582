/*
 * Renders PlateDataTitleItem entries with the title layout, writing only the heading text; no
 * click handling is attached.
 */
package org.ralvabex.fs.plate_data.type.adapter;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.ralvabex.fs.R;

 class TitleItemDelegate implements ItemViewDelegate<ITypeItem> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pdt_title;
    }

    @Override
    public boolean isForViewType(ITypeItem item, int position) {
        // NormalItemDelegate matches only ArticleTypeCtoModel, so each of the two entry types maps
        // to exactly one delegate.
        return item instanceof PlateDataTitleItem;
    }

    @Override
    public void convert(ViewHolder holder, ITypeItem iTypeItem, int position) {
        holder.setText(R.id.item_pdt_title_name, ((PlateDataTitleItem) iTypeItem).getTitle());
    }
}
