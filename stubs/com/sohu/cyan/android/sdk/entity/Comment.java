/*
 * Stand-in for the Cyan (Changyan) comment SDK: a small in-memory replacement, no network.
 */
package com.sohu.cyan.android.sdk.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A comment of a topic. comments holds the replied comment, if any.
 */
public class Comment implements Serializable {
    public long comment_id;
    public long reply_id;
    public String content;
    /** Milliseconds since the epoch. */
    public long create_time;
    public Passport passport;
    public List<Attachment> attachments;
    public List<Comment> comments;
}
