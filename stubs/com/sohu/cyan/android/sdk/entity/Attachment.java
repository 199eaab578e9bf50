/*
 * Stand-in for the Cyan (Changyan) comment SDK: a small in-memory replacement, no network.
 */
package com.sohu.cyan.android.sdk.entity;

import java.io.Serializable;

/**
 * A picture attached to a comment.
 */
public class Attachment implements Serializable {
    public String url;
}
