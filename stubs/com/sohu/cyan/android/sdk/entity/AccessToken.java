/*
 * Stand-in for the Cyan (Changyan) comment SDK: a small in-memory replacement, no network.
 */
package com.sohu.cyan.android.sdk.entity;

/**
 * Token of the signed-in account.
 */
public class AccessToken {
    public String access_token;
}
