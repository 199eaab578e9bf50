package com.soldeza.lxqw.callback;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.List;

/**
 * 评论各种效果的回调接口
 */
public interface ICommentView {

    /**
     * 数据填充
     *
     * @param list          填充数据
     * @param isLoadAdapter 下拉刷新
     */
    void setCommentList(List<Comment> list, boolean isLoadAdapter);

    /**
     * 数据刷新失败
     *
     * @param isAddMore 分页
     */
    void setRefreshFailed(boolean isAddMore);

    /**
     * 隐藏进度条
     *
     * @param isAddMore 分页
     */
    void hideProgress(boolean isAddMore);

    /**
     * 回复操作
     */
    void onCommentReplyClickListen(Comment comment);

    /**
     * 未登录状态
     *
     * @param isAddMore 分页
     */
    void setNoLogin(boolean isAddMore);
}
