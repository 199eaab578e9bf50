/*
 * Stand-in for the Cyan (Changyan) comment SDK: a small in-memory replacement, no network.
 */
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.ReplyRcvComment;

import java.util.List;

/**
 * Answer of getUserNewReply: replies to the signed-in user's comments, newest first.
 */
public class UserReplyResp {
    public List<ReplyRcvComment> replies;
}
