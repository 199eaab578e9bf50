package com.soldeza.lxqw.callback;

import com.soldeza.lxqw.bean.ListDetailList;

import java.util.List;

/**
 * 装备数据回调
 */
public interface ListCallback {

    /**
     * 更新成功
     *
     * @param list    数据
     * @param isAdded 分页是否添加
     */
    void onUpdateSuccessed(List<ListDetailList.ListDetailEntity> list, boolean isAdded);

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
    void onGetCached(List<ListDetailList.ListDetailEntity> list);

    /**
     * 缓存为空
     */
    void onCachedEmpty();
}
