package com.soldeza.lxqw.callback;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.List;

/**
 * 评论数据回调
 */
public interface CommentCallback {

    /**
     * 更新成功
     *
     * @param list    数据
     * @param isAdded 分页是否添加
     */
    void onUpdateSuccessed(List<Comment> list, boolean isAdded);

    /**
     * 用户未登录
     *
     * @param isAdded 分页是否添加
     */
    void onNoSignIn(boolean isAdded);

    /**
     * 更新失败
     *
     * @param isAdded 分页是否添加
     */
    void onUpdateFailed(boolean isAdded);
}
