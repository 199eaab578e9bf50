/*
 * Stand-in for the Tencent QQ SDK (sign-in): QQ sign-in is not available in this build; the
 * calls do nothing and report nothing.
 */
package com.tencent.connect.auth;

public class QQToken {
}
