package com.soldeza.lxqw.callback;

/**
 * 配装详情回调
 */
public interface ListDetailCallback {


    /**
     * 更新配装内容成功
     *
     * @param html 内容
     */
    void onUpdateSuccessed(String html);


    /**
     * 更新配装内容失败
     */
    void onUpdateFailed();


    /**
     * 获取配装缓存
     *
     * @param html 内容
     */
    void onGetCached(String html);

    /**
     * 缓存为空
     */
    void onCachedEmpty();

}
