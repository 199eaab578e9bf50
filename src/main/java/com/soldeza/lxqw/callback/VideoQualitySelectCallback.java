package com.soldeza.lxqw.callback;

import com.soldeza.lxqw.bean.VideoQuality;

/**
 * 视频质量选择回调
 */
public interface VideoQualitySelectCallback {

    /**
     * 质量选择
     *
     * @param videoQuality 视频质量，超清等
     */
    void onVideoQualitySelected(VideoQuality videoQuality);
}
