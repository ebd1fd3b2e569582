/*
 * Renders any list entry that is an ArticleTypeCtoModel with the normal item layout, showing its
 * title and opening StockDataListActivity with the entry's id and title when that title is tapped.
 * PlateDataTypeAdapter registers it next to TitleItemDelegate and picks a delegate per position
 * through isForViewType.
 */
package org.ralvabex.fs.plate_data.type.adapter;

import android.content.Context;
import android.view.View;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.ralvabex.fs.R;
import org.ralvabex.fs.plate_data.list.StockDataListActivity;
import org.ralvabex.fs.plate_data.type.ArticleTypeCtoModel;

 class NormalItemDelegate implements ItemViewDelegate<ITypeItem> {

    /**
     * Kept from construction so the click handler can launch the list screen.
     */
    private Context context;

    public NormalItemDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_pdt_normal;
    }

    @Override
    public boolean isForViewType(ITypeItem item, int position) {
        return  item instanceof ArticleTypeCtoModel;
    }

    @Override
    public void convert(ViewHolder holder, ITypeItem iTypeItem, int position) {

        // The cast holds because the adapter only routes an item here after isForViewType returned
        // true for it.
        final ArticleTypeCtoModel articleTypeCtoModel = (ArticleTypeCtoModel) iTypeItem;

        holder.setText(R.id.item_pdt_normal_name,articleTypeCtoModel.getTitle())
                .setOnClickListener(R.id.item_pdt_normal_name, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Uses the final model captured for this bind, so the id and title passed
                        // are those of the row shown.
                        StockDataListActivity.start(context,articleTypeCtoModel.getId(),articleTypeCtoModel.getTitle());
                    }
                });

    }
}
