/*
 * Stand-in for the Cyan (Changyan) comment SDK: a small in-memory replacement, no network.
 */
package com.sohu.cyan.android.sdk.http.response;

/**
 * Answer of submitComment: the new comment's id.
 */
public class SubmitResp {
    public long id;
}
