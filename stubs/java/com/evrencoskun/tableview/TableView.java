// Small stand-in for TableView (com.evrencoskun.tableview), written from the app's calls.
package com.evrencoskun.tableview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A table that scrolls sideways as a whole: on top the corner and the column headers, below a
 * vertical RecyclerView whose rows hold the row header and the cells. Column widths follow the
 * column headers (at least 80dp); the row header column follows the corner (at least 100dp).
 */
public class TableView extends FrameLayout {
    private final LinearLayout headerRow;
    private final FrameLayout corner;
    private final RecyclerView cellRecyclerView;
    private final List<Integer> columnWidths = new ArrayList<>();
    private int rowHeaderWidth;
    private AbstractTableAdapter<?, ?, ?> adapter;

    public TableView(Context context) {
        this(context, null);
    }

    public TableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rowHeaderWidth = dp(100);
        // Unlike the library's TableView, which holds the row header column in place while cells
        // scroll sideways, this stub scrolls the corner, row headers and cells together in one
        // HorizontalScrollView.
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setFillViewport(true);
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(body, new HorizontalScrollView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        headerRow = new LinearLayout(context);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        body.addView(headerRow, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        corner = new FrameLayout(context);
        headerRow.addView(corner, new LinearLayout.LayoutParams(rowHeaderWidth, LayoutParams.MATCH_PARENT));
        cellRecyclerView = new RecyclerView(context);
        cellRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        body.addView(cellRecyclerView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1f));
    }

    public void setAdapter(AbstractTableAdapter<?, ?, ?> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.setTableView(this);
            cellRecyclerView.setAdapter(adapter.getCellRecyclerViewAdapter());
        }
    }

    public RecyclerView getCellRecyclerView() {
        return cellRecyclerView;
    }

    public int getColumnWidth(int column) {
        // Only header widths set a column here, with 80dp for columns past the headers; the
        // library also fits each column to its widest cell.
        return column < columnWidths.size() ? columnWidths.get(column) : dp(80);
    }

    public int getRowHeaderWidth() {
        return rowHeaderWidth;
    }

    /** Rebuilds the corner and the column headers from the adapter and fixes the widths. */
    public void refreshHeaders() {
        if (adapter == null) {
            return;
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (corner.getChildCount() == 0) {
            View cornerView = adapter.onCreateCornerView();
            if (cornerView != null) {
                corner.addView(cornerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                cornerView.measure(unspecified, unspecified);
                rowHeaderWidth = Math.max(dp(100), cornerView.getMeasuredWidth());
                corner.getLayoutParams().width = rowHeaderWidth;
            }
        }
        // All header views are built at once into a plain LinearLayout, where the library recycles
        // them in a column header RecyclerView.
        headerRow.removeViews(1, headerRow.getChildCount() - 1);
        columnWidths.clear();
        List<?> headers = adapter.getColumnHeaderItems();
        for (int i = 0; i < headers.size(); i++) {
            AbstractViewHolder holder = adapter.onCreateColumnHeaderViewHolder(headerRow,
                    adapter.getColumnHeaderItemViewType(i));
            adapter.onBindColumnHeaderViewHolder(holder, headers.get(i), i);
            holder.itemView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));
            holder.itemView.measure(unspecified, unspecified);
            int width = Math.max(dp(80), holder.itemView.getMeasuredWidth());
            columnWidths.add(width);
            headerRow.addView(holder.itemView, new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT));
        }
        int total = rowHeaderWidth;
        for (int w : columnWidths) {
            total += w;
        }
        ViewGroup.LayoutParams lp = cellRecyclerView.getLayoutParams();
        lp.width = total;
        cellRecyclerView.setLayoutParams(lp);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
