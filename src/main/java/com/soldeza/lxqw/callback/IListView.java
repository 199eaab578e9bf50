package com.soldeza.lxqw.callback;

import com.soldeza.lxqw.bean.ListDetailList;

import java.util.List;

/**
 * 装备各种效果的回调接口
 */
public interface IListView {

    /**
     * 数据填充
     *
     * @param list          填充数据
     * @param isLoadAdapter 下拉刷新
     */
    void setListDetailList(List<ListDetailList.ListDetailEntity> list, boolean isLoadAdapter);

    /**
     * 数据刷新失败
     *
     * @param isAddMore 分页
     */
    void setRefreshFailed(boolean isAddMore);

    /**
     * 提示数据没有更多了
     */
    void showNoMoreToast();

    /**
     * 隐藏进度条
     *
     * @param isAddMore 分页
     */
    void hideProgress(boolean isAddMore);

    /**
     * 显示缓存数据
     */
    void onCacheLoaded();

}
