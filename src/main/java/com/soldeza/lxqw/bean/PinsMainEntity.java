/*
 * Wraps one search result's file; the image address is built from the file key, which stays null
 * if the reply omits it.
 */
package com.soldeza.lxqw.bean;

/**
 * 花瓣搜索结果中的一张图片（pin）
 */
public class PinsMainEntity {
    private FileEntity file;

    public FileEntity getFile() {
        return file;
    }

    /**
     * 图片文件，key用来拼出图片地址（见R.string.url_image_*）
     */
    public static class FileEntity {
        private String key;

        public String getKey() {
            return key;
        }
    }
}
