/*
 * Stand-in for the Sina Weibo SDK (sign-in): Weibo sign-in is not available in this build; the
 * calls do nothing and report nothing.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

public class SsoHandler {

    public SsoHandler(Activity activity) {
    }

    /** No sign-in was started, so there is nothing to hand on. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
