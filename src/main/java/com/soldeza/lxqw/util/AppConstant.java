/*
 * Holds app-wide constants used across the app: string keys whose values repeat their own names, a
 * numeric social-component type, third-party app keys and client ids, a redirect address with a
 * permission scope list, and keys for stored profile fields. The file only declares values and has
 * no behaviour or state of its own.
 */
package com.soldeza.lxqw.util;

public class AppConstant {
    // 全局变量
    public final static String NEWS_LIST_TO_TOP = "NEWS_LIST_TO_TOP";
    /**
     * Like NEWS_LIST_TO_TOP, each key's value is identical to its constant name, so renaming a
     * constant leaves its string unchanged unless the literal is edited too.
     */
    public final static String VIDEO_LIST_TO_TOP = "VIDEO_LIST_TO_TOP";
    public final static String LISTDETAIL_LIST_TO_TOP = "LISTDETAIL_LIST_TO_TOP";
    public final static String HERO_LIST_TO_TOP = "HERO_LIST_TO_TOP";
    public static final String UPDATE_LIST_TO_TOP = "UPDATE_LIST_TO_TOP";
    public static final String COMMENT_ADD = "COMMENT_ADD";
    public static final String COMMENT_REPLY = "COMMENT_REPLY";
    public static final String ZONE_PUBLISH_ADD = "ZONE_PUBLISH_ADD";
    public static final String USER_UPDATE = "USER_UPDATE";
    public static final String MENU_SHOW_HIDE = "MENU_SHOW_HIDE";

    // 社交组件
    public static final int CyanAndroidType = 43;
    // QQkey
    public static final String APP_QQ_KEY = "YOUR_QQ_APP_ID";
    // 微博key
    public static final String APP_WEIBO_KEY = "YOUR_WEIBO_APP_KEY";
    // 花瓣client
    public static final String HUABAN_CLIENT_ID = "YOUR_HUABAN_CLIENT_ID";
    public static final String HUABAN_CLIENT_SECRET = "YOUR_HUABAN_CLIENT_SECRET";
    // 优酷client_id
    public static final String YOUKU_CLIENT_ID = "YOUR_YOUKU_CLIENT_ID";
    public static final String REDIRECT_URL = "http://www.sina.com";
    /**
     * The pieces are concatenated at compile time into one comma-separated list with no spaces. To
     * add a scope, put a comma at the end of the preceding piece.
     */
    public static final String SCOPE = "email," +
            "direct_messages_read," +
            "direct_messages_write," +
            "friendships_groups_read," +
            "friendships_groups_write," +
            "statuses_to_me_read," +
            "follow_app_official_microblog," +
            "invitation_write";


    // 个人信息
    public final static String Authorization = "Authorization";
    /**
     * Profile field keys follow the same rule: each value repeats its name exactly.
     */
    public final static String IMGURL = "IMGURL";
    public final static String ACCOUNT = "ACCOUNT";
    public final static String NICKNAME = "NICKNAME";
    // V推荐码
    public static final String ISVREFERID = "ISVREFERID";

}
