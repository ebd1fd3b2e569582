package org.ralvabex.fs.columnView;

import android.view.View;

import java.util.List;

import org.ralvabex.fs.system.SystemColumnCtoModel;

/**
 * A view that lays out columns (system/column records), each drawn by an item view that the
 * RenderOptionCallback makes.
 */
public interface IColumnView {

    void setRenderCateOption(RenderOptionCallback renderOptionCallback);

    void refresh(List<SystemColumnCtoModel> data);

    interface ItemView {
        void setModel(SystemColumnCtoModel model);
    }

    interface RenderOptionCallback {
        /**
         * A new item; it must be a View.
         */
        ItemView renderItem();

        void configView(View view, int position);

        /**
         * Items per row.
         */
        int rowsize();

        /**
         * Returns true when it handled the click itself; false leaves the default,
         * FSColumnUtils.click.
         */
        boolean setClickListener(View view, SystemColumnCtoModel model);
    }
}
