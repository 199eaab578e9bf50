package com.soldeza.lxqw.callback;

import com.soldeza.lxqw.bean.VideoList;

import java.util.List;

/**
 * 视频数据回调
 */
public interface VideoCallback {

    /**
     * 更新成功
     *
     * @param list    数据
     * @param isAdded 分页是否添加
     */
    void onUpdateSuccessed(List<VideoList.VideoEntity> list, boolean isAdded);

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
    void onGetCachedVideo(List<VideoList.VideoEntity> list);

    /**
     * 缓存为空
     */
    void onCacheEmpty();
}
