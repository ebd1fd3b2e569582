// Small stand-in for PullLoadMoreRecyclerView (com.wuxiaolong.pullloadmorerecyclerview), written from the app's calls.
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A SwipeRefreshLayout around a RecyclerView, with a footer shown while more items load. Pulling
 * down calls onRefresh; scrolling until the last item shows, while more pages exist and nothing is
 * loading, calls onLoadMore once until setPullLoadMoreCompleted.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {
    private final SwipeRefreshLayout mSwipeRefreshLayout;
    private final ScrollAwareRecyclerView mRecyclerView;
    private final TextView mFooterView;
    private PullLoadMoreListener mPullLoadMoreListener;
    private boolean hasMore = true;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private boolean pullRefreshEnable = true;
    private boolean pushRefreshEnable = true;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!isRefresh) {
                    isRefresh = true;
                    if (mPullLoadMoreListener != null) {
                        mPullLoadMoreListener.onRefresh();
                    }
                }
            }
        });
        mRecyclerView = new ScrollAwareRecyclerView(context);
        mRecyclerView.setVerticalScrollBarEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore(dx > 0 || dy > 0);
            }
        });
        mSwipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mFooterView = new TextView(context);
        mFooterView.setText("正在加载...");
        mFooterView.setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        mFooterView.setPadding(pad, pad, pad, pad);
        mFooterView.setVisibility(GONE);
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setLinearLayout();
    }

    /** Enables pulling only at the top, and starts a load when the last item is visible. */
    private void checkLoadMore(boolean forward) {
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        // Only LinearLayoutManager and its subclasses, such as GridLayoutManager, are checked
        // here, while the library also checks StaggeredGridLayoutManager.
        if (!(lm instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        int first = llm.findFirstCompletelyVisibleItemPosition();
        mSwipeRefreshLayout.setEnabled(pullRefreshEnable && (first == 0 || first == -1));
        int last = llm.findLastVisibleItemPosition();
        int total = lm.getItemCount();
        if (forward && pushRefreshEnable && !isRefresh && hasMore && !isLoadMore
                && total > 0 && last == total - 1) {
            isLoadMore = true;
            mFooterView.setVisibility(VISIBLE);
            if (mPullLoadMoreListener != null) {
                mPullLoadMoreListener.onLoadMore();
            }
        }
    }

    public void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    public void setGridLayout(int spanCount) {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (adapter != null) {
            mRecyclerView.setAdapter(adapter);
        }
    }

    /** Turns pull-to-refresh on or off. */
    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
        setSwipeRefreshEnable(enable);
    }

    public void setSwipeRefreshEnable(boolean enable) {
        mSwipeRefreshLayout.setEnabled(enable);
    }

    /** Turns load-more on or off. */
    public void setPushRefreshEnable(boolean enable) {
        pushRefreshEnable = enable;
    }

    public void setRefreshing(final boolean isRefreshing) {
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (pullRefreshEnable) {
                    mSwipeRefreshLayout.setRefreshing(isRefreshing);
                }
            }
        });
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    /** Ends a refresh or load: hides the spinner and footer and allows the next request. */
    public void setPullLoadMoreCompleted() {
        isRefresh = false;
        setRefreshing(false);
        isLoadMore = false;
        mFooterView.setVisibility(GONE);
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    /** Marks scrollToPosition as a user scroll, since RecyclerView reports it as a (0, 0) scroll. */
    private class ScrollAwareRecyclerView extends RecyclerView {
        boolean scrollRequested;

        ScrollAwareRecyclerView(Context context) {
            super(context);
        }

        @Override
        public void scrollToPosition(int position) {
            scrollRequested = true;
            super.scrollToPosition(position);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            if (scrollRequested) {
                scrollRequested = false;
                // The library's load-more check needs a nonzero scroll, so a jump by
                // scrollToPosition does not start a load there; in this stub it can.
                checkLoadMore(true);
            }
        }
    }
}
