/*
 * Row object that DaoSession registers with GreenNewsDao, pairing a boxed Long key, which may be
 * null, with one String column that only the constructor and setter fill.
 */
package com.soldeza.lxqw.entity;

/**
 * 新闻列表存表实体
 */
public class GreenNews {
    private Long id;
    private String newslistjson;

    public GreenNews(Long id, String newslistjson) {
        this.id = id;
        this.newslistjson = newslistjson;
    }

    public GreenNews() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNewslistjson() {
        return this.newslistjson;
    }

    public void setNewslistjson(String newslistjson) {
        this.newslistjson = newslistjson;
    }
}
