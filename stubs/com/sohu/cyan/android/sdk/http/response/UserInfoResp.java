/*
 * Stand-in for the Cyan (Changyan) comment SDK: a small in-memory replacement, no network.
 */
package com.sohu.cyan.android.sdk.http.response;

/**
 * Answer of getUserInfo: the signed-in user.
 */
public class UserInfoResp {
    public long user_id;
    public String nickname;
    public String img_url;
}
