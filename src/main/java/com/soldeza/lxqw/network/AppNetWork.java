/*
 * Builds three Retrofit clients, one per base url, and exposes each service interface through a
 * getter. As an enum constant, INSTANCE is created once by the JVM, so all callers share these
 * apis.
 */
package com.soldeza.lxqw.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one Retrofit api of each outside service, made on first use of INSTANCE. Every base url
 * is plain http.
 */
public enum AppNetWork {
    INSTANCE;

    private static final String GANK_BASE_URL = "http://gank.io/api/";
    private static final String HUABAN_BASE_URL = "http://api.huaban.com/";
    private static final String YOUKU_BASE_URL = "http://openapi.youku.com/";

    private final GankApi mPhotoApi;
    private final HuabanApi mHuabanApi;
    private final YoukuApi mYoukuApi;

    AppNetWork() {
        mPhotoApi = createRetrofit(GANK_BASE_URL).create(GankApi.class);
        mHuabanApi = createRetrofit(HUABAN_BASE_URL).create(HuabanApi.class);
        mYoukuApi = createRetrofit(YOUKU_BASE_URL).create(YoukuApi.class);
    }

    /**
     * Each client converts bodies with Gson and lets api methods return RxJava Observables; every
     * base url ends in a slash, which Retrofit requires.
     */
    private static Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    /**
     * Gank 福利图片
     */
    public GankApi getPhotoApi() {
        return mPhotoApi;
    }

    /**
     * 花瓣图片搜索
     */
    public HuabanApi getHuabanApi() {
        return mHuabanApi;
    }

    /**
     * 优酷开放平台
     */
    public YoukuApi getYoukuApi() {
        return mYoukuApi;
    }
}
