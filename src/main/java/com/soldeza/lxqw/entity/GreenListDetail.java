/*
 * Row entity for one cached article: the stored HTML, the list type and url it came from, and a
 * collected flag, plus an id key. It only carries values; nothing here parses the HTML or checks
 * the fields.
 */
package com.soldeza.lxqw.entity;

/**
 * 列表详情存表实体，每个(type, url)一行
 */
public class GreenListDetail {
    private Long id;
    /**
     * The trimmed article HTML, stored as it is.
     */
    private String listdetailjson;
    /**
     * Together with url this pair names one article; this class does not enforce that the pair is
     * unique.
     */
    private String type;
    private String url;
    /**
     * 是否收藏；写缓存时为false
     */
    private Boolean collected;

    /**
     * collected is a Boolean object and can be passed as null; unboxing a null collected into a
     * boolean throws NullPointerException.
     */
    public GreenListDetail(Long id, String listdetailjson, String type, String url, Boolean collected) {
        this.id = id;
        this.listdetailjson = listdetailjson;
        this.type = type;
        this.url = url;
        this.collected = collected;
    }

    public GreenListDetail() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getListdetailjson() {
        return this.listdetailjson;
    }

    public void setListdetailjson(String listdetailjson) {
        this.listdetailjson = listdetailjson;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Boolean getCollected() {
        return this.collected;
    }

    public void setCollected(Boolean collected) {
        this.collected = collected;
    }
}
