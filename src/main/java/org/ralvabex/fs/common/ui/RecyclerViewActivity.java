package org.ralvabex.fs.common.ui;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import butterknife.BindView;

import org.ralvabex.fs.R;

/**
 * Activity with a pull-to-refresh, load-more list. Layouts of subclasses must hold R.id.recycler_view.
 */
public abstract class RecyclerViewActivity extends AppBaseActivity {

    @BindView(R.id.recycler_view)
    PullLoadMoreRecyclerView recyclerView;

    public PullLoadMoreRecyclerView getRecyclerView() {
        return recyclerView;
    }
}
