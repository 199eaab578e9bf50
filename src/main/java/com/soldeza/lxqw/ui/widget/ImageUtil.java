/*
 * Turns a stored image reference into an address to load: empty or null input becomes an empty
 * string, and other values may be prefixed.
 */
package com.soldeza.lxqw.ui.widget;

import android.text.TextUtils;

import java.io.File;

/**
 * 获取图片地址方法
 */
public class ImageUtil {
    private static String BASE_PHOTO_URL = "";
    public static String getImageUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Any value containing "http" anywhere is kept as is, as is a path naming an existing
            // file.
            if (!url.contains("http")) {
                File file = new File(url);
                if (!file.isFile()) {
                    url = BASE_PHOTO_URL + url;
                }
            }
        } else {
            url = "";
        }
        return url;
    }
}
