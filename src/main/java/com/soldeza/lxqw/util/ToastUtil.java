/*
 * Shows a string resource as a short toast from the given context.
 */
package com.soldeza.lxqw.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    /**
     * 短时显示一条字符串资源
     */
    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
