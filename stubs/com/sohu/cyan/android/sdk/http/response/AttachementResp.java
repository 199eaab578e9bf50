/*
 * Stand-in for the Cyan (Changyan) comment SDK: a small in-memory replacement, no network.
 */
package com.sohu.cyan.android.sdk.http.response;

/**
 * Answer of attachUpload: the URL of the uploaded file.
 */
public class AttachementResp {
    public String url;
}
