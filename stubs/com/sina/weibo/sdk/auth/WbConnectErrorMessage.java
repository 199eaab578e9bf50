/*
 * Stand-in for the Sina Weibo SDK (sign-in): Weibo sign-in is not available in this build; the
 * calls do nothing and report nothing.
 */
package com.sina.weibo.sdk.auth;

/**
 * Error of a Weibo sign-in; never made here.
 */
public class WbConnectErrorMessage {
}
