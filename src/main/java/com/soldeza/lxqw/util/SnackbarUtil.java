/*
 * Shows a string resource in a short Snackbar, found from the given view.
 */
package com.soldeza.lxqw.util;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtil {

    /**
     * 在view所在界面短时显示一条字符串资源
     */
    public static void showSnack(View view, int resId) {
        Snackbar.make(view, resId, Snackbar.LENGTH_SHORT).show();
    }
}
