/*
 * Row object that DaoSession registers with GreenHeroDao, pairing a boxed Long key, which may be
 * null, with one String column that only the constructor and setter fill.
 */
package com.soldeza.lxqw.entity;

/**
 * 英雄列表存表实体
 */
public class GreenHero {
    private Long id;
    private String herolistjson;

    public GreenHero(Long id, String herolistjson) {
        this.id = id;
        this.herolistjson = herolistjson;
    }

    public GreenHero() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHerolistjson() {
        return this.herolistjson;
    }

    public void setHerolistjson(String herolistjson) {
        this.herolistjson = herolistjson;
    }
}
