package com.soldeza.lxqw.callback;

/**
 * 汇总播放记录数
 */
public interface WatchedVideoSelectCountCallback {
    /**
     * 播放记录选中个数
     *
     * @param count 个数
     */
    void onWatchedVideoSelect(int count);
}
