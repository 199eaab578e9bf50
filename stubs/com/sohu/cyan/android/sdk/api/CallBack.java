/*
 * Stand-in for the Cyan (Changyan) comment SDK: a small in-memory replacement, no network.
 */
package com.sohu.cyan.android.sdk.api;

import com.sohu.cyan.android.sdk.exception.CyanException;

/**
 * Answer of setAccountInfo, delivered on the main thread.
 */
public interface CallBack {

    void success();

    void error(CyanException e);
}
