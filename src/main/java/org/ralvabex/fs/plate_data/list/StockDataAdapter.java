/*
 * Supplies the views for a table of stock data in three parts: string column headers, row headers
 * that are stock models, and string cells. The table widget calls each create method to inflate
 * one layout for its part, then the matching bind method to put a value into that holder. The
 * corner is a single view inflated on its own. Every part reports view type 0, so each part uses
 * one holder kind.
 */
package org.ralvabex.fs.plate_data.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import org.ralvabex.fs.R;
import org.ralvabex.fs.plate_data.list.bean.StockDataCtoModel;

/**
 * The type parameters are column header, row header and cell models, in that order, and the casts
 * in the bind methods rely on them.
 */
public class StockDataAdapter extends AbstractTableAdapter<String, StockDataCtoModel, String> {

    /**
     * Kept for inflating every holder layout; the same context is also handed to the base adapter.
     */
    private Context context;

    public StockDataAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 填充对应cell位置的view
     */
    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup viewGroup, int viewType) {
        return new CellViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_stock_data_cell, viewGroup, false));
    }

    @Override
    public void onBindCellViewHolder(AbstractViewHolder abstractViewHolder, Object cellItemModel, int columnPosition, int rowPosition) {
        // The cast assumes each cell value is a String, as in the per-row string lists the view
        // model builds from reflected field values.
        String data = (String) cellItemModel;
        CellViewHolder cellViewHolder = (CellViewHolder) abstractViewHolder;
        cellViewHolder.setContent(data);
    }

    /**
     * 填充对应column位置的view
     */
    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup viewGroup, int viewType) {
        return new ColumnViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_stock_data_column, viewGroup, false));
    }

    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder abstractViewHolder, Object columnHeaderItemModel, int columnPosition) {
        String data = (String) columnHeaderItemModel;
        ColumnViewHolder columnViewHolder = (ColumnViewHolder) abstractViewHolder;
        columnViewHolder.setHeader(data);
    }

    /**
     * 填充对应row位置的view
     */
    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup viewGroup, int viewType) {
        return new RowViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_stock_data_row, viewGroup, false));
    }

    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder abstractViewHolder, Object rowHeaderItemModel, int rowPosition) {
        // Row headers are whole stock models, so each row header shows both the name and the code
        // of its stock.
        StockDataCtoModel data = (StockDataCtoModel) rowHeaderItemModel;
        RowViewHolder rowViewHolder = (RowViewHolder) abstractViewHolder;
        rowViewHolder.setModel(data);
    }

    @Override
    public View onCreateCornerView() {
        // Inflated without a parent view group, unlike the holder layouts above.
        return LayoutInflater.from(context).inflate(R.layout.item_stock_data_corner, null);
    }


    @Override
    public int getCellItemViewType(int row) {
        // Returning 0 for every position means all cells share one holder type and layout.
        return 0;
    }

    @Override
    public int getColumnHeaderItemViewType(int position) {
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int row) {
        return 0;
    }

    /**
     * Both text views are looked up once here, so binding only has to set text.
     */
    private static class RowViewHolder extends AbstractViewHolder {

        private TextView tvName;
        private TextView tvCode;

        public RowViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.item_stock_data_row_name);
            tvCode = itemView.findViewById(R.id.item_stock_data_row_code);
        }

        /**
         * Rebinding overwrites both texts, so a recycled holder never keeps the previous stock's
         * name or code.
         */
        private void setModel(StockDataCtoModel data) {
            this.tvName.setText(data.getStockName());
            this.tvCode.setText(data.getStockCode());
        }
    }

    private static class ColumnViewHolder extends AbstractViewHolder {

        private TextView tvColumnHeader;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            tvColumnHeader = itemView.findViewById(R.id.item_stock_data_column_tv);
        }

        private void setHeader(String data) {
            tvColumnHeader.setText(data);
        }
    }

    private static class CellViewHolder extends AbstractViewHolder {

        private TextView tvContent;

        public CellViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.item_stock_data_cell_tv);
        }

        private void setContent(String data) {
            tvContent.setText(data);
        }
    }
}
