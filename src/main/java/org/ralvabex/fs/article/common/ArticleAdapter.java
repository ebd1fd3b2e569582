/*
 * RecyclerView adapter over ArticleCtoModel rows in the item_article_home layout. convert hands
 * each row to the static setupItem, so other holders of that layout are filled the same way. The
 * constructor installs a click listener that turns the adapter position into a data index by
 * subtracting headCount and opens ArticleDetailActivity for that article.
 */
package org.ralvabex.fs.article.common;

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
import org.ralvabex.fs.common.utils.DateUtil;
import org.ralvabex.fs.common.utils.StringUtils;

/**
 * Article rows (item_article_home). A tap opens the article detail.
 */
public class ArticleAdapter extends CommonAdapter<ArticleCtoModel> {
    private static final String TAG = ArticleAdapter.class.getSimpleName();
    /**
     * Rows ahead of the data. The default is one (the home header); lists without a header set 0.
     */
    private int headCount = 1;

    /**
     * The listener reads this field on every click, so a change takes effect from the next tap.
     */
    public void setHeadCount(int headCount) {
        this.headCount = headCount;
    }

    public ArticleAdapter(final Context context, List<ArticleCtoModel> datas) {
        super(context, R.layout.item_article_home, datas);
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Log.d(TAG, "onItemClick: " + position);
                // The position counts header rows: with headCount 1, a tap on position 3 opens
                // getDatas().get(2). A headCount that differs from the real number of header rows
                // opens the wrong article or goes out of range.
                ArticleCtoModel item = getDatas().get(position - headCount);
                ArticleDetailActivity.start(context, item);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    protected void convert(ViewHolder holder, ArticleCtoModel item, int position) {
        setupItem(holder, item);
    }

    /**
     * Static so any holder of item_article_home is filled the same way: title, thumbnail, category · date.
     */
    public static void setupItem(ViewHolder holder, ArticleCtoModel item) {
        holder.setText(R.id.item_article_home_title, item.getTitle())
                .loadUrl(R.id.item_article_home_thumb, item.getThumb())
                .setText(R.id.item_article_home_time, StringUtils.joinWithType(item.getCateName(), DateUtil.toBeautyYMD(item.getCreateTime()), " · "));
    }
}
