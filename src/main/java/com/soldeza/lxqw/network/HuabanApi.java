/*
 * Retrofit search endpoint: the caller passes the Authorization header value, the query text and
 * the paging values, and gets an Observable of the parsed result.
 */
package com.soldeza.lxqw.network;

import com.soldeza.lxqw.bean.SearchImageBean;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

public interface HuabanApi {
    @GET("search/")
    Observable<SearchImageBean> httpsImageSearchRx(@Header("Authorization") String authorization, @Query("q") String searchText, @Query("page") int pageNo, @Query("per_page") int pageSize);

}
