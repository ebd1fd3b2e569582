/*
 * Adapter for the class list. It fills each row from a class model through setup and opens the
 * detail screen when a row is clicked. A click turns the adapter position into a data index by
 * subtracting headCount, which is 1 by default for a list with one header row and must be set to 0
 * where there is none.
 */
package org.ralvabex.fs.educlass.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.common.utils.DateUtil;
import org.ralvabex.fs.educlass.common.EduClassCtoModel;
import org.ralvabex.fs.educlass.common.EduClassStatusEnum;
import org.ralvabex.fs.educlass.detail.EduClassDetailActivity;

public class EduClassAdapter extends CommonAdapter<EduClassCtoModel> {

    private static final String TAG = "EduClassAdapter";

    /**
     * Example: with headCount 1, a click at adapter position 3 opens getDatas().get(2); with 0 the
     * positions match directly.
     */
    private int headCount = 1;
    public void setHeadCount(int headCount) {
        this.headCount = headCount;
    }


    public EduClassAdapter(final Context context, List<EduClassCtoModel> datas) {
        super(context, R.layout.item_educlass_cell, datas);

        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                Log.d(TAG, "onItemClick: " + position);
                // With headCount 1 and a click at position 0 the index is -1, and get throws
                // IndexOutOfBoundsException.
                EduClassCtoModel model = getDatas().get(position - headCount);
                if (model != null) {
                    // Always opens the class as not ordered, so its submit button is active.
                    EduClassDetailActivity.start(context, model,false);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void convert(ViewHolder holder, EduClassCtoModel cto, int position) {
        setup(holder, cto);
    }

    /**
     * Static so other holders with the same view ids can be filled the same way. Without a status
     * the badge is cleared, so a reused row shows no other class's status.
     */
    public static void setup(ViewHolder holder, EduClassCtoModel cto) {
        if (cto.getStatus() != null) {
            holder.setText(R.id.item_educlass_status,
                    EduClassStatusEnum.getName(cto.getStatus()));

            holder.setBackgroundRes(R.id.item_educlass_status,
                    EduClassStatusEnum.getStatusBg(cto.getStatus()));
        } else {
            holder.setText(R.id.item_educlass_status, "");
            holder.setBackgroundRes(R.id.item_educlass_status, 0);
        }

        // The setters return the holder, so title, thumbnail and formatted creation time are set
        // in one chain.
        holder.setText(R.id.item_educlass_title,
                cto.getTitle())
                .loadUrl(R.id.item_educlass_icon, cto.getThumb())
                .setText(R.id.item_educlass_time, DateUtil.toBeautyYMDHM(cto.getCreateTime()));
    }
}
