/*
 * Stand-in for the Tencent QQ SDK (sign-in): QQ sign-in is not available in this build; the
 * calls do nothing and report nothing.
 */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    /** The listener is never called. */
    public void getUserInfo(IUiListener listener) {
    }
}
