/*
 * Feeds a mixed list of headings and article-type entries to a RecyclerView, with one delegate per
 * kind, and can make headings span a whole grid row.
 */
package org.ralvabex.fs.plate_data.type.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 描述：板块数据分类的adapter
 */

public class PlateDataTypeAdapter extends MultiItemTypeAdapter<ITypeItem> {

    public PlateDataTypeAdapter(Context context, List<ITypeItem> datas) {
        super(context, datas);
        addItemViewDelegate(new TitleItemDelegate());
        addItemViewDelegate(new NormalItemDelegate(context));
    }

    public void setupWithGridLayoutManager(final GridLayoutManager gridLayoutManager) {
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter's current data on each lookup. With a span count of 3, a
                // PlateDataTitleItem takes all 3 columns and any other entry takes 1, so each
                // heading sits on its own row.
                ITypeItem item = getDatas().get(position);
                if (item instanceof PlateDataTitleItem) {
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
    }

}
