package com.soldeza.lxqw.callback;

import com.soldeza.lxqw.bean.NewsList;

import java.util.List;

/**
 * 新闻布局
 */
public interface INewsView {

    /**
     * 设置轮播图数据
     *
     * @param list 轮播图数据
     */
    void setBanner(List<NewsList.NewsEntity> list);

    /**
     * 数据填充
     *
     * @param list          填充数据
     * @param isLoadAdapter 下拉刷新
     */
    void setNewsList(List<NewsList.NewsEntity> list, boolean isLoadAdapter);

    /**
     * 数据刷新失败
     *
     * @param isAddMore 分页
     */
    void setRefreshFailed(boolean isAddMore);

    /**
     * 隐藏进度条
     *
     * @param isAddMore 分页
     */
    void hideProgress(boolean isAddMore);

    /**
     * 显示缓存数据
     */
    void onCacheLoaded();
}
