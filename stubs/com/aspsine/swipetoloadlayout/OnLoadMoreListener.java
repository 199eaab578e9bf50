// Stand-in for Aspsine's SwipeToLoadLayout library (com.aspsine.swipetoloadlayout): the load-more
// callback.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
