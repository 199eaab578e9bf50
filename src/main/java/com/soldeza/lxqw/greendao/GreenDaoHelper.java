package com.soldeza.lxqw.greendao;

import android.content.Context;

/**
 * Opens the app's database once and keeps one DaoSession for the whole process.
 */
public class GreenDaoHelper {
    private static final String DB_NAME = "lxqw-db";

    private DaoSession mDaoSession;

    public GreenDaoHelper(Context context) {
        // 缓存数据库：版本升级时直接删表重建
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        mDaoSession = daoMaster.newSession();
    }

    public DaoSession getSession() {
        return mDaoSession;
    }
}
