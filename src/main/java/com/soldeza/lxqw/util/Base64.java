package com.soldeza.lxqw.util;

/**
 * 花瓣API的授权头
 */
public class Base64 {

    /**
     * "Basic " + base64("clientId:clientSecret"), the Authorization header value Huaban takes.
     */
    public static String getClientInfo() {
        String client = AppConstant.HUABAN_CLIENT_ID + ":" + AppConstant.HUABAN_CLIENT_SECRET;
        return "Basic " + android.util.Base64.encodeToString(client.getBytes(),
                android.util.Base64.NO_WRAP);
    }
}
