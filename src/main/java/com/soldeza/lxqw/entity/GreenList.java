/*
 * Row entity for cached list pages: an id key, the whole list as one JSON string, and the type it
 * belongs to, read and written through the getters, setters and full constructor.
 */
package com.soldeza.lxqw.entity;

/**
 * 列表存表实体，每种列表类型一行
 */
public class GreenList {
    private Long id;
    /**
     * The ListDetailList held as one JSON string; this class neither parses nor checks it.
     */
    private String listjson;
    /**
     * GREEN_LIST declares no UNIQUE constraint on TYPE, so a second row with the same type can be
     * inserted.
     */
    private String type;

    /**
     * Passing a null id leaves the _id column unbound, so the insert gets the next autoincrement
     * value.
     */
    public GreenList(Long id, String listjson, String type) {
        this.id = id;
        this.listjson = listjson;
        this.type = type;
    }

    public GreenList() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getListjson() {
        return this.listjson;
    }

    public void setListjson(String listjson) {
        this.listjson = listjson;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
