/*
 * Holds one list page, such as items, guides or albums, that is kept whole as a JSON string in the
 * list cache. Each ListDetailEntity is a flat row of strings with getters and setters and no
 * logic. Which fields a screen reads depends on the entry's type value, so the same url field can
 * point to a detail page or straight to an image.
 */
package com.soldeza.lxqw.bean;

import java.util.List;

/**
 * 列表数据（物品、图鉴、攻略、相册等），整体以JSON存入GreenList缓存
 */
public class ListDetailList {
    /**
     * Null until set; this class has no isEmpty, so callers must test for null before iterating.
     */
    private List<ListDetailEntity> listDetails;

    public List<ListDetailEntity> getListDetails() {
        return listDetails;
    }

    public void setListDetails(List<ListDetailEntity> listDetails) {
        this.listDetails = listDetails;
    }

    /**
     * 列表中的一项
     */
    public static class ListDetailEntity {
        private String title;
        private String description;
        // 封面图片地址
        private String background;
        // 详情页地址（相册为大图地址）
        private String url;
        // 列表类型，见NavUtil
        private String type;
        /**
         * Kept as a plain string; no date format is parsed or enforced.
         */
        private String date;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
