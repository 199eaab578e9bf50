package com.soldeza.lxqw.callback;

import com.soldeza.lxqw.bean.HeroList;

import java.util.List;

/**
 * 英雄数据回调
 */
public interface HeroCallback {

    /**
     * 更新成功
     *
     * @param list    数据
     * @param isAdded 分页是否添加
     */
    void onUpdateSuccessed(List<HeroList.HeroEntity> list, boolean isAdded);

    /**
     * 更新失败
     *
     * @param isAdded 分页是否添加
     */
    void onUpdateFailed(boolean isAdded);

    /**
     * 获取缓存成功
     *
     * @param list 缓存数据
     */
    void onGetCached(List<HeroList.HeroEntity> list);

    /**
     * 缓存为空
     */
    void onCachedEmpty();
}
