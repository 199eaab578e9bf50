package com.soldeza.lxqw.callback;

import com.soldeza.lxqw.bean.HeroList;

import java.util.List;

/**
 * 英雄各种效果的回调接口
 */
public interface IHeroView {

    /**
     * 数据填充
     *
     * @param list          填充数据
     * @param isLoadAdapter 下拉刷新
     */
    void setHeroList(List<HeroList.HeroEntity> list, boolean isLoadAdapter);

    /**
     * 提示没更多
     */
    void showNoMoreToast();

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
