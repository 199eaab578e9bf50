package com.soldeza.lxqw.callback;

import com.soldeza.lxqw.bean.NewsList;

import java.util.List;

/**
 * 新闻回调
 */
public interface NewsCallback {
    /**
     * 更新轮播图
     *
     * @param list 轮播图数据
     */
    void onGetBanner(List<NewsList.NewsEntity> list);

    /**
     * 更新成功
     *
     * @param list    数据
     * @param isAdded 分页是否添加
     */
    void onUpdateSuccessed(List<NewsList.NewsEntity> list, boolean isAdded);

    /**
     * 更新失败
     *
     * @param isAdded 分页是否添加
     */
    void onUpdateFailed(boolean isAdded);

    /**
     * 获取缓存
     *
     * @param list       缓存数据
     * @param bannerList 轮播图缓存数据
     * @param isBanner   获取的是否是轮播图信息
     */
    void onGetCache(List<NewsList.NewsEntity> list, List<NewsList.NewsEntity> bannerList, boolean isBanner);

    /**
     * 获取缓存为空
     */
    void onCacheEmpty();
}
