package com.soldeza.lxqw.rxbus;

import com.soldeza.lxqw.bean.SearchImageBean;

import rx.Observable;

/**
 * Turns an error answer of the Huaban API into an Observable error.
 */
public class ErrorHelper {

    /**
     * 有pins时原样传下去；服务返回 {"err":..,"msg":..} 时以msg出错
     */
    public static Observable<SearchImageBean> getCheckNetError(SearchImageBean bean) {
        if (bean.getPins() != null) {
            return Observable.just(bean);
        }
        String msg = bean.getMsg() != null ? bean.getMsg() : "error " + bean.getErr();
        return Observable.error(new Throwable(msg));
    }
}
