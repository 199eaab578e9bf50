/*
 * Stand-in for the Cyan (Changyan) comment SDK: a small in-memory replacement, no network.
 */
package com.sohu.cyan.android.sdk.entity;

import java.util.List;

/**
 * A comment the signed-in user wrote.
 */
public class ReplySendComment {
    public long comment_id;
    public String content;
    public long create_time;
    public Passport passport;
    public List<Attachment> attachments;
}
