/*
 * An error reply fills err and msg and leaves pins null, so check pins before use; err stays 0
 * when the reply has none.
 */
package com.soldeza.lxqw.bean;

import java.util.List;

/**
 * 花瓣搜索接口的应答: {"pins":[...]}；出错时为 {"err":403,"msg":"..."}，此时pins为null
 */
public class SearchImageBean {
    private List<PinsMainEntity> pins;
    private int err;
    private String msg;

    public List<PinsMainEntity> getPins() {
        return pins;
    }

    public int getErr() {
        return err;
    }

    public String getMsg() {
        return msg;
    }
}
