/*
 * Stand-in for the Cyan (Changyan) comment SDK: a small in-memory replacement, no network.
 */
package com.sohu.cyan.android.sdk.http.response;

import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.List;

/**
 * Answer of loadTopic: the topic id and its first page of comments, newest first.
 */
public class TopicLoadResp {
    public long topic_id;
    public List<Comment> comments;
}
