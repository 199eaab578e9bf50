package com.soldeza.lxqw.callback;

/**
 * 播放器状态回调
 */
public interface VideoStateCallback {

    /**
     * 视频开始播放
     * @param duration 视频时长
     */
    void onVideoStart(long duration);

    /**
     * 视频播放中
     * @param currentDuration 当前位置
     */
    void onProgressChanged(int currentDuration);

    /**
     * 播放结束
     */
    void onVideoEnd();

}
