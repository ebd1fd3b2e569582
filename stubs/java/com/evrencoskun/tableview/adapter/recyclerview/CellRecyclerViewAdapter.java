// Small stand-in for TableView's CellRecyclerViewAdapter (com.evrencoskun.tableview), written from the app's calls.
package com.evrencoskun.tableview.adapter.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

/** One item per table row: the row header followed by that row's cells. */
public class CellRecyclerViewAdapter<C> extends RecyclerView.Adapter<CellRecyclerViewAdapter.RowHolder> {
    private final AbstractTableAdapter<?, ?, C> tableAdapter;
    private final List<List<C>> items;

    public CellRecyclerViewAdapter(AbstractTableAdapter<?, ?, C> tableAdapter, List<List<C>> items) {
        this.tableAdapter = tableAdapter;
        this.items = items;
    }

    /** The cell rows, one list of cells per row. */
    public List<List<C>> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        // A row takes its row header's view type, so cell view types never affect row recycling
        // here.
        return tableAdapter.getRowHeaderItemViewType(position);
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row is a plain horizontal LinearLayout of cell views made up front, where the
        // library nests a horizontal RecyclerView in every row.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        AbstractViewHolder header = tableAdapter.onCreateRowHeaderViewHolder(row, viewType);
        row.addView(header.itemView, new LinearLayout.LayoutParams(tableAdapter.getRowHeaderWidth(),
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new RowHolder(row, header);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        holder.rowHeader.itemView.getLayoutParams().width = tableAdapter.getRowHeaderWidth();
        tableAdapter.onBindRowHeaderViewHolder(holder.rowHeader, tableAdapter.getRowHeaderItem(position), position);
        List<C> cells = items.get(position);
        int count = cells == null ? 0 : cells.size();
        while (holder.cells.size() > count) {
            holder.row.removeView(holder.cells.remove(holder.cells.size() - 1).itemView);
        }
        for (int column = 0; column < count; column++) {
            if (column == holder.cells.size()) {
                AbstractViewHolder cell = tableAdapter.onCreateCellViewHolder(holder.row,
                        tableAdapter.getCellItemViewType(column));
                holder.cells.add(cell);
                holder.row.addView(cell.itemView);
            }
            AbstractViewHolder cell = holder.cells.get(column);
            cell.itemView.setLayoutParams(new LinearLayout.LayoutParams(tableAdapter.getColumnWidth(column),
                    ViewGroup.LayoutParams.MATCH_PARENT));
            tableAdapter.onBindCellViewHolder(cell, cells.get(column), column, position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        final LinearLayout row;
        final AbstractViewHolder rowHeader;
        final List<AbstractViewHolder> cells = new ArrayList<>();

        RowHolder(LinearLayout row, AbstractViewHolder rowHeader) {
            super(row);
            this.row = row;
            this.rowHeader = rowHeader;
        }
    }
}
