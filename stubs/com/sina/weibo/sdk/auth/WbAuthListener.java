/*
 * Stand-in for the Sina Weibo SDK (sign-in): Weibo sign-in is not available in this build; the
 * calls do nothing and report nothing.
 */
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {

    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
