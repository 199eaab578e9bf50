/*
 * Stand-in for the Sina Weibo SDK (sign-in): Weibo sign-in is not available in this build; the
 * calls do nothing and report nothing.
 */
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {

    public boolean isSessionValid() {
        return false;
    }
}
