/*
 * Stand-in for the Cyan (Changyan) comment SDK: a small in-memory replacement, no network.
 */
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.ReplySendComment;

import java.util.List;

/**
 * Answer of getUserComments: the signed-in user's comments, newest first.
 */
public class UserCommentResp {
    public List<ReplySendComment> comments;
}
