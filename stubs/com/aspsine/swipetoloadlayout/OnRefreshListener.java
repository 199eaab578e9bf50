// Stand-in for Aspsine's SwipeToLoadLayout library (com.aspsine.swipetoloadlayout): the refresh
// callback.
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
