/*
 * Stand-in for the Cyan (Changyan) comment SDK: a small in-memory replacement, no network.
 */
package com.sohu.cyan.android.sdk.entity;

/**
 * The account to sign in as; isv_refer_id identifies it.
 */
public class AccountInfo {
    public String isv_refer_id;
    public String nickname;
    public String img_url;
}
