/*
 * Stand-in for the Cyan (Changyan) comment SDK: a small in-memory replacement, no network.
 */
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.List;

/**
 * Answer of getTopicComments: one page of comments, newest first.
 */
public class TopicCommentsResp {
    public List<Comment> comments;
}
