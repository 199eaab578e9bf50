package com.soldeza.lxqw;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import com.google.gson.Gson;
import com.soldeza.lxqw.greendao.GreenDaoHelper;
import com.soldeza.lxqw.util.NavUtil;
import com.soldeza.lxqw.util.SnackbarUtil;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.exception.CyanException;
import com.sohu.cyan.android.sdk.http.CyanRequestListener;
import com.sohu.cyan.android.sdk.http.response.TopicLoadResp;

/**
 * Description : 应用入口, 持有全局的数据库、Gson 及论坛话题
 */
public class MyApp extends Application {
    // 论坛话题在评论服务中的来源id
    private static final String FORUM_GUID = "lxqw_forum";

    private static Context sContext;
    private static GreenDaoHelper sGreenDaoHelper;
    private static final Gson sGson = new Gson();
    /**
     * 0 until the comment service has answered with the forum topic.
     */
    private static long sForumTopicId = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        NavUtil.init(this);
        sGreenDaoHelper = new GreenDaoHelper(this);
        loadForumTopic();
    }

    /**
     * Loads (or makes) the forum topic so its id is known before the forum tab asks for it.
     */
    private void loadForumTopic() {
        CyanSdk.getInstance(this).loadTopic(getForumGuid(), "", "title", "", 30, 1, "", "", 30, 5,
                new CyanRequestListener<TopicLoadResp>() {
                    @Override
                    public void onRequestSucceeded(TopicLoadResp data) {
                        sForumTopicId = data.topic_id;
                    }

                    @Override
                    public void onRequestFailed(CyanException e) {
                        e.printStackTrace();
                    }
                });
    }

    public static Context getContext() {
        return sContext;
    }

    public static GreenDaoHelper getGreenDaoHelper() {
        return sGreenDaoHelper;
    }

    public static Gson getGson() {
        return sGson;
    }

    /**
     * "Y" or "N"; "N" when never set.
     */
    public static String getNeedHidden() {
        return PreferenceManager.getDefaultSharedPreferences(sContext).getString("NEED_HIDDEN", "N");
    }

    /**
     * "Y" or "N"; "N" when never set.
     */
    public static String getIfHidden() {
        return PreferenceManager.getDefaultSharedPreferences(sContext).getString("IF_HIDDEN", "N");
    }

    public static String getForumGuid() {
        return FORUM_GUID;
    }

    public static long getForumTopicId() {
        return sForumTopicId;
    }

    /**
     * The manifest's versionName.
     */
    public static String getVersion() {
        try {
            return sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Opens this app's page in the store; a snackbar on view tells when no store app is there.
     */
    public static void update(Activity activity, View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            SnackbarUtil.showSnack(view, R.string.no_market);
        }
    }
}
