/*
 * Read-only holder: url has no setter, so only parsing the reply fills it.
 */
package com.soldeza.lxqw.bean;

/**
 * Gank "福利" 接口results中的一项，只用到图片地址
 */
public class PhotoGirl {
    private String url;

    public String getUrl() {
        return url;
    }
}
