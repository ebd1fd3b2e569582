/*
 * Vertical LinearLayout that rebuilds itself on every refresh. Items are wrapped in horizontal
 * rows whose weight sum equals rowsize, and each item has weight 1, so a short last row leaves
 * empty space instead of stretching. The RenderOptionCallback set beforehand creates, configures
 * and optionally wires each item.
 */
package org.ralvabex.fs.columnView;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import org.ralvabex.fs.system.SystemColumnCtoModel;

/**
 * Category grid: the items that the RenderOptionCallback renders, rowsize() to a row.
 */
public class CateView extends LinearLayout implements IColumnView {
    private RenderOptionCallback renderOptionCallback;

    public CateView(Context context) {
        this(context, null);
    }

    public CateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public void setRenderCateOption(RenderOptionCallback renderOptionCallback) {
        this.renderOptionCallback = renderOptionCallback;
    }

    @Override
    public void refresh(List<SystemColumnCtoModel> data) {
        removeAllViews();
        // Views are removed first, so null data or a missing callback leaves the grid empty
        // instead of showing stale items.
        if (data == null || renderOptionCallback == null) {
            return;
        }
        // Clamped to at least 1 so the modulo below never divides by zero. With rowsize 4 and 6
        // items, rows start at i = 0 and i = 4, and the second row holds two items.
        int rowsize = Math.max(1, renderOptionCallback.rowsize());
        LinearLayout row = null;
        for (int i = 0; i < data.size(); i++) {
            if (i % rowsize == 0) {
                row = new LinearLayout(getContext());
                row.setWeightSum(rowsize);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final SystemColumnCtoModel model = data.get(i);
            ItemView itemView = renderOptionCallback.renderItem();
            itemView.setModel(model);
            // Throws ClassCastException if renderItem returns an object that is not a View.
            View view = (View) itemView;
            renderOptionCallback.configView(view, i);
            if (!renderOptionCallback.setClickListener(view, model)) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FSColumnUtils.click(model, getContext());
                    }
                });
            }
            row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
