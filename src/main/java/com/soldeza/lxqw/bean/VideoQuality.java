package com.soldeza.lxqw.bean;

/**
 * 视频质量类型枚举
 */
public enum VideoQuality {
    /**
     * 超清
     */
    SUPER,
    /**
     * 高清
     */
    HIGHT,
    /**
     * 标清
     */
    STANDARD,
    /**
     * 1080P
     */
    P1080
}
