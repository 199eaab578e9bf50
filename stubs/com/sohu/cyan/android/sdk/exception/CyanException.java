/*
 * Stand-in for the Cyan (Changyan) comment SDK: a small in-memory replacement, no network.
 */
package com.sohu.cyan.android.sdk.exception;

/**
 * Error of a comment-service call (checked, as in the SDK).
 */
public class CyanException extends Exception {

    public CyanException(String message) {
        super(message);
    }
}
