package com.soldeza.lxqw.callback;

/**
 * 配装内容视图回调
 */
public interface IListDetailView {
    /**
     * 配装内容
     *
     * @param content 内容
     */
    void setListDetail(String content);

    /**
     * 刷新失败
     */
    void setRefreshFailed();

    /**
     * 提示数据没有更多了
     */
    void showNoMoreToast();

    /**
     * 显示缓存数据
     */
    void onCacheLoaded();
}
