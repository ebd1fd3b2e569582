// Small stand-in for TableView's AbstractTableAdapter (com.evrencoskun.tableview), written from the app's calls.
package com.evrencoskun.tableview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.CellRecyclerViewAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

/** Holds the column headers, row headers and cell rows of a TableView and makes their views. */
public abstract class AbstractTableAdapter<CH, RH, C> {
    protected Context mContext;
    private final List<CH> columnHeaders = new ArrayList<>();
    private final List<RH> rowHeaders = new ArrayList<>();
    private final List<List<C>> cells = new ArrayList<>();
    /**
     * One RecyclerView adapter draws each row header together with its cells, where the library
     * keeps separate row header and cell adapters.
     */
    private final CellRecyclerViewAdapter<C> cellAdapter = new CellRecyclerViewAdapter<>(this, cells);
    private TableView tableView;

    public AbstractTableAdapter(Context context) {
        mContext = context;
    }

    public abstract AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(AbstractViewHolder holder, Object cellItemModel,
                                              int columnPosition, int rowPosition);

    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(AbstractViewHolder holder, Object columnHeaderItemModel,
                                                      int columnPosition);

    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(AbstractViewHolder holder, Object rowHeaderItemModel,
                                                   int rowPosition);

    public abstract View onCreateCornerView();

    public abstract int getColumnHeaderItemViewType(int position);

    public abstract int getRowHeaderItemViewType(int position);

    public abstract int getCellItemViewType(int position);

    public void setTableView(TableView tableView) {
        this.tableView = tableView;
        if (tableView != null) {
            tableView.refreshHeaders();
        }
    }

    /** Replaces every item; the lists are copied. */
    public void setAllItems(List<CH> columnHeaderItems, List<RH> rowHeaderItems, List<List<C>> cellItems) {
        columnHeaders.clear();
        if (columnHeaderItems != null) {
            columnHeaders.addAll(columnHeaderItems);
        }
        rowHeaders.clear();
        if (rowHeaderItems != null) {
            rowHeaders.addAll(rowHeaderItems);
        }
        cells.clear();
        if (cellItems != null) {
            cells.addAll(cellItems);
        }
        if (tableView != null) {
            tableView.refreshHeaders();
        }
        cellAdapter.notifyDataSetChanged();
    }

    /** Inserts rows (row headers with their cell rows) at rowPositionStart. */
    public void addRowRange(int rowPositionStart, List<RH> rowHeaderItems, List<List<C>> cellItems) {
        rowHeaders.addAll(rowPositionStart, rowHeaderItems);
        cells.addAll(rowPositionStart, cellItems);
        cellAdapter.notifyItemRangeInserted(rowPositionStart, cellItems.size());
    }

    public void removeRowRange(int rowPositionStart, int itemCount) {
        rowHeaders.subList(rowPositionStart, Math.min(rowHeaders.size(), rowPositionStart + itemCount)).clear();
        cells.subList(rowPositionStart, rowPositionStart + itemCount).clear();
        cellAdapter.notifyItemRangeRemoved(rowPositionStart, itemCount);
    }

    public CellRecyclerViewAdapter<C> getCellRecyclerViewAdapter() {
        return cellAdapter;
    }

    public List<CH> getColumnHeaderItems() {
        return columnHeaders;
    }

    public RH getRowHeaderItem(int row) {
        return row < rowHeaders.size() ? rowHeaders.get(row) : null;
    }

    public int getColumnWidth(int column) {
        return tableView == null ? ViewGroup.LayoutParams.WRAP_CONTENT : tableView.getColumnWidth(column);
    }

    public int getRowHeaderWidth() {
        return tableView == null ? ViewGroup.LayoutParams.WRAP_CONTENT : tableView.getRowHeaderWidth();
    }
}
