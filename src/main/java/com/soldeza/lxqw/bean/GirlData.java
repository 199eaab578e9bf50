/*
 * Gson-style holder for an image feed reply; only the results list is kept, and getResults is null
 * if the reply lacks it.
 */
package com.soldeza.lxqw.bean;

import java.util.List;

/**
 * Gank "福利" 接口的应答: {"error":false,"results":[...]}
 */
public class GirlData {
    private List<PhotoGirl> results;

    public List<PhotoGirl> getResults() {
        return results;
    }
}
