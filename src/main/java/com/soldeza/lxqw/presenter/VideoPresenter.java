/*
 * Drives a video list view for one type string. The view calls the load, refresh and load-more
 * methods, VideoInteractor does the work and calls back here, and each result is forwarded to the
 * view. Cache loading ends with onCacheLoaded whether or not anything was cached.
 */
package com.soldeza.lxqw.presenter;

import android.app.Activity;

import com.soldeza.lxqw.bean.VideoList;
import com.soldeza.lxqw.callback.IVideoView;
import com.soldeza.lxqw.callback.VideoCallback;
import com.soldeza.lxqw.interactor.VideoInteractor;

import java.util.List;

/**
 * Pages the videos of mType; refresh and load-more share the same callbacks, told apart by
 * isAdded.
 */
public class VideoPresenter extends BasePresenter implements VideoCallback {
    private IVideoView mCallback;
    private String mType;

    public VideoPresenter(Activity activity, IVideoView callback, String type) {
        mCallback = callback;
        mType = type;
        // Each method below casts mInteractor to VideoInteractor, so it must stay one; passing
        // this lets the interactor call back here.
        mInteractor = new VideoInteractor(activity, this);
    }

    public void loadVideoCache() {
        ((VideoInteractor) mInteractor).getCachedVideos(mType);
    }

    public void doRefresh() {
        ((VideoInteractor) mInteractor).queryVideos(mType);
    }

    public void doLoadMore() {
        ((VideoInteractor) mInteractor).queryMoreVideos(mType);
    }

    /**
     * 记录观看
     */
    public void watchVideo(VideoList.VideoEntity videoEntity) {
        ((VideoInteractor) mInteractor).saveWatchedVideo(videoEntity);
    }

    @Override
    public void onUpdateSuccessed(List<VideoList.VideoEntity> list, boolean isAdded) {
        mCallback.hideProgress(isAdded);
        // An empty page is never handed to setVideoList, so the rows already shown stay and only
        // the no-more toast appears.
        if (list.isEmpty()) {
            mCallback.showNoMoreToast();
        } else {
            mCallback.setVideoList(list, isAdded);
        }
    }

    @Override
    public void onUpdateFailed(boolean isAdded) {
        mCallback.setRefreshFailed(isAdded);
        mCallback.hideProgress(isAdded);
    }

    /**
     * Cached videos are set with isAdded false, then the cache is marked loaded.
     */
    @Override
    public void onGetCachedVideo(List<VideoList.VideoEntity> list) {
        mCallback.setVideoList(list, false);
        mCallback.onCacheLoaded();
    }

    @Override
    public void onCacheEmpty() {
        mCallback.onCacheLoaded();
    }
}
