/*
 * Shows footprint articles in the home article cell layout and opens an article's detail page on
 * tap. Cells are filled by ArticleAdapter.setupItem. A click turns the adapter position into a
 * data index by subtracting headCount.
 */
package org.ralvabex.fs.footprint;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.ralvabex.fs.R;
import org.ralvabex.fs.article.common.ArticleAdapter;
import org.ralvabex.fs.article.common.ArticleCtoModel;
import org.ralvabex.fs.article.detail.ArticleDetailActivity;

public class FootPrintAdapter extends CommonAdapter<ArticleCtoModel> {
    private static final String TAG = ArticleAdapter.class.getSimpleName();
    /**
     * Rows that come before the data. It defaults to 1, and FootPrintActivity sets it to 0. With
     * headCount 1, tapping position 1 opens item 0, and position 0 gives index -1, for which
     * List.get throws.
     */
    private int headCount = 1;

    public void setHeadCount(int headCount) {
        this.headCount = headCount;
    }

    public FootPrintAdapter(final Context context, List<ArticleCtoModel> datas) {
        super(context, R.layout.item_article_home, datas);
        setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Log.d(TAG, "onItemClick: " + position);
                ArticleCtoModel item = getDatas().get(position - headCount);
                ArticleDetailActivity.start(context, item);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void convert(ViewHolder holder, ArticleCtoModel item, int position) {
        ArticleAdapter.setupItem(holder, item);

    }


}
