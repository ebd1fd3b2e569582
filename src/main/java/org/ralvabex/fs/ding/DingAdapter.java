/*
 * Binds each check-in record to a list row showing its title, creation time, formatted view count
 * followed by 浏览, and an icon loaded from its URL. Tapping a row opens the article detail for that
 * record's moduleId. setupItem is static and needs only a holder and a model, so it carries no
 * adapter state.
 */
package org.ralvabex.fs.ding;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.article.detail.ArticleDetailActivity;
import org.ralvabex.fs.common.utils.StringUtils;

public class DingAdapter extends CommonAdapter<DingStatisModel.ItemModel> {
    
    private static final String TAG = "DingAdapter";

    public DingAdapter(final Context context, List<DingStatisModel.ItemModel> datas) {
        super(context, R.layout.act_ding_item, datas);
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Log.d(TAG, "onItemClick: " + position);
                // Subtracts one because DingActivity places a single header row before these
                // items; datas is the list given at construction.
                ArticleDetailActivity.start(context, datas.get(position - 1).moduleId);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }
    
    private int headCount = 1;

    public void setHeadCount(int headCount) {
        this.headCount = headCount;
    }

    @Override
    protected void convert(ViewHolder holder, DingStatisModel.ItemModel itemModel, int position) {
        setupItem(holder, itemModel);
    }

    public static void setupItem(ViewHolder holder, DingStatisModel.ItemModel itemModel) {
        // Each setter returns the holder, so all four fields of one row are set in a single chain.
        holder.setText(R.id.act_ding_item_title, itemModel.getTitle())
                .setText(R.id.act_ding_item_time, itemModel.getCreateTime())
                .setText(R.id.act_ding_item_time_reading, StringUtils.formatNum(itemModel.getScanTotal(), false)
                        + "浏览")
                .loadUrl(R.id.act_ding_item_icon, itemModel.getIcon());
    }
}
