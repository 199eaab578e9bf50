/*
 * Stand-in for the Cyan (Changyan) comment SDK: a small in-memory replacement, no network.
 */
package com.sohu.cyan.android.sdk.entity;

import java.io.Serializable;

/**
 * The author of a comment.
 */
public class Passport implements Serializable {
    public long user_id;
    public String nickname;
    public String img_url;
}
