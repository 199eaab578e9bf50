/*
 * Holds one page of news entries that is kept whole as JSON in the news cache; each NewsEntity is
 * a flat set of strings with getters and setters and no logic of its own.
 */
package com.soldeza.lxqw.bean;

import java.util.List;

/**
 * 新闻列表，整页以json存入GreenNews缓存
 */
public class NewsList {
    /**
     * The getter returns this same list object, not a copy, so changes made through it alter the
     * page; it is null until set.
     */
    private List<NewsEntity> news;

    public List<NewsEntity> getNews() {
        return news;
    }

    public void setNews(List<NewsEntity> news) {
        this.news = news;
    }

    /**
     * 一条新闻：标题、简介、图片、详情页地址、日期
     */
    public static class NewsEntity {
        private String title;
        private String description;
        private String background;
        private String url;
        /**
         * A plain string; no date format is parsed or enforced here.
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

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
