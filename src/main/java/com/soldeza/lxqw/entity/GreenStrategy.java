/*
 * Row object that DaoSession registers with GreenStrategyDao, holding a boxed Long key, which may
 * be null, and two String columns, the list text and a type value kept beside it.
 */
package com.soldeza.lxqw.entity;

/**
 * 攻略列表存表实体
 */
public class GreenStrategy {
    private Long id;
    private String strategylistjson;
    /**
     * Stored next to the list text in the same row; nothing here checks or limits which values it
     * takes, and it is null after the empty constructor.
     */
    private String strategytype;

    public GreenStrategy(Long id, String strategylistjson, String strategytype) {
        this.id = id;
        this.strategylistjson = strategylistjson;
        this.strategytype = strategytype;
    }

    public GreenStrategy() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStrategylistjson() {
        return this.strategylistjson;
    }

    public void setStrategylistjson(String strategylistjson) {
        this.strategylistjson = strategylistjson;
    }

    public String getStrategytype() {
        return this.strategytype;
    }

    public void setStrategytype(String strategytype) {
        this.strategytype = strategytype;
    }
}
