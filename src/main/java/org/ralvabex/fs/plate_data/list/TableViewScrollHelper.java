/*
 * Adds pull-to-refresh and scroll-to-end load-more to a table's cell list and hands both events to
 * one listener. Two flags keep requests from overlapping: a swipe sets isRefresh, reaching the
 * last row sets isLoadMore, and neither event starts a request while either flag is set. When a
 * request ends, the owner must call setPullLoadMoreCompleted, which clears both flags, hides the
 * spinner and slides the footer away. setHasMore stops or resumes load-more.
 */
package org.ralvabex.fs.plate_data.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.evrencoskun.tableview.TableView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class TableViewScrollHelper {

    private View mFooterView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 刷新与加载更多事件监听
     */
    private PullLoadMoreRecyclerView.PullLoadMoreListener mPullLoadMoreListener;


    /**
     * 是否还有更多数据
     */
    private boolean hasMore = true;
    /**
     * 是否正在刷新
     */
    private boolean isRefresh = false;
    /**
     * 是否正在加载更多
     */
    private boolean isLoadMore = false;

    public TableViewScrollHelper(SwipeRefreshLayout swipeRefreshLayout, TableView tableView, View footerView) {
        this.mFooterView = footerView;
        this.mSwipeRefreshLayout = swipeRefreshLayout;
        // Swipes go through CellRefreshListener, so the in-progress flags are checked before the
        // listener sees a swipe.
        mSwipeRefreshLayout.setOnRefreshListener(new CellRefreshListener());
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);
        // tableview滚动监听
        tableView.getCellRecyclerView().addOnScrollListener(new CellScrollListener());
    }

    /**
     * 刷新
     */
    public void refresh(){
        // With no listener set, a swipe only sets isRefresh, and it stays set until
        // setPullLoadMoreCompleted.
        if(mPullLoadMoreListener != null){
            mPullLoadMoreListener.onRefresh();
        }
    }

    /**
     * 加载更多
     */
    public void loadMore(){
        // The footer slides up to translation 0 and becomes visible when the animation starts,
        // then the listener is asked for the next page.
        if (mPullLoadMoreListener != null && hasMore) {
            mFooterView.animate().translationY(0)
                    .setDuration(300)
                    .setInterpolator(new AccelerateDecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            mFooterView.setVisibility(View.VISIBLE);
                        }
                    })
                    .start();
            mPullLoadMoreListener.onLoadMore();
        }
    }

    /**
     * The screen calls this on every update, whether it succeeded or failed, so both flags are
     * reset and the next swipe or scroll to the end can start a request.
     */
    public void setPullLoadMoreCompleted(){
        isRefresh = false;
        setRefreshing(false);

        isLoadMore = false;
        // Translating by the footer's own height moves it down out of place; it stays VISIBLE, so
        // loadMore only has to slide it back.
        mFooterView.animate().translationY(mFooterView.getHeight())
                .setDuration(300)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    /**
     * 设置刷新与加载更多事件监听
     */
    public void setOnPullLoadMoreListener(PullLoadMoreRecyclerView.PullLoadMoreListener listener) {
        this.mPullLoadMoreListener = listener;
    }

    /**
     * 设置刷新显示状态
     */
    public void setRefreshing(final boolean refreshing) {
        // Posting puts the change on the view's message queue instead of applying it inside the
        // current call.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setIsLoadMore(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setIsRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Read by both the scroll check and loadMore; it starts true so the first scroll to the end
     * can ask for the next page.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    private class CellRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            // Swipes are ignored while a refresh or a load-more is still in progress.
            if (!isRefresh() && !isLoadMore()) {
                // A refresh started from code rather than by a swipe leaves isRefresh false, so
                // load-more stays allowed while it runs.
                setIsRefresh(true);
                refresh();
            }
        }
    }

    private class CellScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int totalItemCount = layoutManager.getItemCount();
            // The cast assumes the cell list uses a LinearLayoutManager.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            // NO_POSITION means no row is fully visible, for example a row taller than the viewport,
            // so the last partly visible row is used instead.
            if (lastVisibleItemPosition == RecyclerView.NO_POSITION) {
                lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            }
            // Pull-to-refresh works only when the first row is fully visible or there are no rows
            // (NO_POSITION), so a downward drag mid-list scrolls instead of refreshing.
            if (firstVisibleItemPosition == 0 || firstVisibleItemPosition == RecyclerView.NO_POSITION) {
                mSwipeRefreshLayout.setEnabled(true);
            } else {
                mSwipeRefreshLayout.setEnabled(false);
            }

            // Load-more fires only when a scroll toward the end reaches the last row; for example,
            // with 20 rows, row 19 in view and dy of 12 it fires, but an upward scroll with
            // negative dy never does.
            if (!isRefresh && isHasMore() && lastVisibleItemPosition == (totalItemCount - 1) && !isLoadMore
                    && (dx > 0 || dy > 0)) {
                // Setting the flag before loadMore blocks repeat triggers from the scroll events
                // that follow, until the request completes.
                setIsLoadMore(true);
                loadMore();
            }
        }
    }
}
