package com.soldeza.lxqw.callback;

import com.soldeza.lxqw.bean.VideoList;

import java.util.List;

/**
 * 视频界面刷新
 */
public interface IVideoView {

    /**
     * 设置视频列表
     *
     * @param list          视频列表
     * @param isLoadAdapter 数据有无更新
     */
    void setVideoList(List<VideoList.VideoEntity> list, boolean isLoadAdapter);

    /**
     * 提示没有更多
     */
    void showNoMoreToast();

    /**
     * 刷新失败
     *
     * @param isAddMore 分页
     */
    void setRefreshFailed(boolean isAddMore);

    /**
     * 隐藏进度
     *
     * @param isAddMore 分页
     */
    void hideProgress(boolean isAddMore);

    /**
     * 显示缓存
     */
    void onCacheLoaded();
}
