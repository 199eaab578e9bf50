// Stand-in for Aspsine's SwipeToLoadLayout library (com.aspsine.swipetoloadlayout), built on the
// support library's SwipeRefreshLayout: pull down to refresh, reach the end of the list to load
// more.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * The pull gesture and setRefreshing(true) both call the OnRefreshListener. Scrolling the
 * RecyclerView child (swipe_target) to its end calls setLoadingMore(true), which calls the
 * OnLoadMoreListener, unless load-more is disabled or a refresh or load-more is running.
 */
public class SwipeToLoadLayout extends SwipeRefreshLayout {
    // Fully qualified: inside this class the simple name means SwipeRefreshLayout.OnRefreshListener
    private com.aspsine.swipetoloadlayout.OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadMoreEnabled = true;
    private boolean mLoadingMore;
    // Set once a scroll in the current gesture has started a load-more
    private boolean mLoadStartedInGesture;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pull gesture reaches the app's listener through SwipeRefreshLayout's own
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mOnRefreshListener != null) {
                    mOnRefreshListener.onRefresh();
                }
            }
        });
    }

    public void setOnRefreshListener(com.aspsine.swipetoloadlayout.OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /**
     * true shows the indicator and calls the OnRefreshListener (once, if not already refreshing);
     * false stops the indicator.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing && !isRefreshing()) {
            super.setRefreshing(true);
            if (mOnRefreshListener != null) {
                mOnRefreshListener.onRefresh();
            }
        } else {
            super.setRefreshing(refreshing);
        }
    }

    /**
     * true marks loading and calls the OnLoadMoreListener (once, if load-more is enabled and not
     * already loading); false clears the mark.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (mLoadMoreEnabled && !mLoadingMore) {
                mLoadingMore = true;
                if (mOnLoadMoreListener != null) {
                    mOnLoadMoreListener.onLoadMore();
                }
            }
        } else {
            mLoadingMore = false;
        }
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        mLoadStartedInGesture = false;
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE && !mLoadStartedInGesture) {
                        // A drag that ends at the end of the list (even one that cannot move it)
                        loadMoreIfAtEnd(recyclerView);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && loadMoreIfAtEnd(recyclerView)) {
                        mLoadStartedInGesture = true;
                    }
                }
            });
        }
    }

    private boolean loadMoreIfAtEnd(RecyclerView recyclerView) {
        if (mLoadMoreEnabled && !mLoadingMore && !isRefreshing()
                && !recyclerView.canScrollVertically(1)) {
            setLoadingMore(true);
            return true;
        }
        return false;
    }
}
