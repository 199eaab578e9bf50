/*
 * Retrofit endpoints for video data, each taking client_id as a query parameter. One fetches a
 * single video's detail, one lists videos related to a video id, and one searches by tag. The
 * related-list and tag-search calls both return RelatedVideoList.
 */
package com.soldeza.lxqw.network;

import com.soldeza.lxqw.bean.RelatedVideoList;
import com.soldeza.lxqw.bean.VideoDetailInfo;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface YoukuApi {
    @GET("v2/videos/show.json")
    Observable<VideoDetailInfo> getVideoDetailInfo(@Query("client_id") String client_id, @Query("video_id") String video_id);

    @GET("v2/videos/by_related.json")
    Observable<RelatedVideoList> getRelatedVideoList(@Query("client_id") String client_id, @Query("video_id") String video_id, @Query("count") int count);

    /**
     * Each argument is sent as a query parameter exactly as given, including the category and
     * orderby strings.
     */
    @GET("v2/searches/video/by_tag.json")
    Observable<RelatedVideoList> refreshVideos(@Query("client_id") String client_id, @Query("tag") String tag, @Query("page") int page, @Query("count") int count, @Query("category") String category, @Query("orderby") String orderby);
}
