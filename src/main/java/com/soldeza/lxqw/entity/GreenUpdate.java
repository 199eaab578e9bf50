/*
 * Row object that DaoSession registers with GreenUpdateDao, pairing a boxed Long key, which may be
 * null, with one String column; the empty constructor leaves both fields null.
 */
package com.soldeza.lxqw.entity;

/**
 * 更新列表存表
 */
public class GreenUpdate {
    private Long id;
    private String updatelistjson;

    public GreenUpdate(Long id, String updatelistjson) {
        this.id = id;
        this.updatelistjson = updatelistjson;
    }

    public GreenUpdate() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUpdatelistjson() {
        return this.updatelistjson;
    }

    public void setUpdatelistjson(String updatelistjson) {
        this.updatelistjson = updatelistjson;
    }
}
