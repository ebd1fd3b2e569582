/*
 * Shows the user's education classes as a list of cells and opens a class's detail page on tap.
 * Each cell is filled by EduClassAdapter.setup from the item's class model. A click maps the
 * adapter position back to the data list by subtracting headCount.
 */
package org.ralvabex.fs.educlass.mylist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.educlass.common.MyEduClassCtoModel;
import org.ralvabex.fs.educlass.detail.EduClassDetailActivity;
import org.ralvabex.fs.educlass.list.EduClassAdapter;

public class MyEduClassAdapter extends CommonAdapter<MyEduClassCtoModel>{
    private final static String TAG = MyEduClassAdapter.class.getSimpleName();
    /**
     * Rows that come before the data in the list. It defaults to 1, and MyEduClassListActivity
     * sets it to 0. Click positions are shifted by this count: position 3 with headCount 1 reads
     * item 2.
     */
    private int headCount = 1;

    public void setHeadCount(int headCount) {
        this.headCount = headCount;
    }

    public MyEduClassAdapter(final Context context, List<MyEduClassCtoModel> datas) {
        super(context, R.layout.item_educlass_cell, datas);
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Log.d(TAG, "onItemClick: "+position);
                // A null entry in the list is skipped and nothing opens; a non-null entry opens
                // the detail page with the flag true.
                MyEduClassCtoModel item = getDatas().get(position-headCount);
                if(item !=null){
                    EduClassDetailActivity.start(context,item.getClassModel(),true);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void convert(ViewHolder holder, MyEduClassCtoModel item, int position) {
        EduClassAdapter.setup(holder,item.getClassModel());
    }




}
