/*
 * Retrofit endpoint that returns an Observable of one page of photo data, with the size and page
 * numbers placed into the request path.
 */
package com.soldeza.lxqw.network;

import com.soldeza.lxqw.bean.GirlData;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface GankApi {

    @GET("data/福利/{size}/{page}")
    Observable<GirlData> getPhotoList(@Path("size") int size, @Path("page") int page);
}
