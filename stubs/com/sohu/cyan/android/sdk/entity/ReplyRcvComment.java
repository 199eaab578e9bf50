/*
 * Stand-in for the Cyan (Changyan) comment SDK: a small in-memory replacement, no network.
 */
package com.sohu.cyan.android.sdk.entity;

import java.util.List;

/**
 * A reply someone else wrote to one of the signed-in user's comments.
 */
public class ReplyRcvComment {
    public long comment_id;
    public String content;
    public long create_time;
    public Passport passport;
    public List<Attachment> attachments;
    public String replied_content;

    /** The text of the comment this one replies to. */
    public String getReplied_content() {
        return replied_content;
    }
}
