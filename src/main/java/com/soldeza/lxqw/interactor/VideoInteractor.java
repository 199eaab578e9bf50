/*
 * Serves the video tab's cache read, refresh, load-more and watch record for one video type at a
 * time. getCachedVideos reads the stored first page, queryVideos fetches page 1, stores it and
 * resets paging, and queryMoreVideos fetches the page held in mVideoPages. All three do their
 * database or network work on the io scheduler, and their subscriptions are added to the composite
 * kept under TaskIds.videoTaskId, which destroy hands to RxCenter. The page counters are the only
 * mutable state; they are written in main-thread callbacks and read when queryMoreVideos builds
 * its request.
 */
package com.soldeza.lxqw.interactor;

import android.app.Activity;

import com.soldeza.lxqw.MyApp;
import com.soldeza.lxqw.RxCenter;
import com.soldeza.lxqw.bean.RelatedVideoList;
import com.soldeza.lxqw.bean.VideoList;
import com.soldeza.lxqw.callback.VideoCallback;
import com.soldeza.lxqw.entity.GreenVideo;
import com.soldeza.lxqw.entity.GreenWatchedVideo;
import com.soldeza.lxqw.greendao.GreenVideoDao;
import com.soldeza.lxqw.network.AppNetWork;
import com.soldeza.lxqw.util.AppConstant;
import com.soldeza.lxqw.util.NavUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Pages Youku's tag search for each video type (tag: the game's name and the type's word, category
 * 游戏), caches each type's first page in GreenVideo, and records watched videos. Results reach
 * VideoCallback on the main thread.
 */
public class VideoInteractor extends BaseInteractor {
    /**
     * Prefix of every tag built by getTag.
     */
    private static final String GAME_NAME = "旅行青蛙";
    private static final String CATEGORY = "游戏";
    private static final String ORDER_BY = "published";
    /**
     * Videos asked for per page, sent with every request, the first page included.
     */
    private static final int PAGE_COUNT = 20;
    private VideoCallback mCallback;

    /**
     * The next page to request on load-more, per type (index in NavUtil.videoTypeList). Set to 2
     * by a successful refresh, advanced only by a non-empty page, changed only on the main thread.
     */
    private int[] mVideoPages = new int[NavUtil.videoTypeList.length];

    public VideoInteractor(Activity activity, VideoCallback callback) {
        mCallback = callback;
        // Until a refresh succeeds, load-more asks for page 1, the same page a refresh would
        // fetch.
        Arrays.fill(mVideoPages, 1);
    }

    @Override
    public void destroy() {
        //取消网络任务
        RxCenter.INSTANCE.removeCompositeSubscription(TaskIds.videoTaskId);
    }

    private int getTypeIndex(String type) {
        // Matches by equals; a type not in the list gives -1, and indexing mVideoPages with -1
        // throws ArrayIndexOutOfBoundsException, so callers must pass a listed type.
        return Arrays.asList(NavUtil.videoTypeList).indexOf(type);
    }

    /**
     * 标签：游戏名加类型名，如"旅行青蛙攻略"
     */
    private String getTag(String type) {
        return GAME_NAME + NavUtil.getVideoTypeChinese(getTypeIndex(type));
    }

    /**
     * 将视频列表添加到缓存数据库，每种类型一行
     */
    private void cacheGreenDaoVideos(VideoList videoList, String type) {
        // An empty first page leaves the earlier cache in place instead of replacing it with
        // nothing.
        if (!videoList.getVideos().isEmpty()) {
            GreenVideoDao greenVideoDao = MyApp.getGreenDaoHelper().getSession().getGreenVideoDao();
            //删除上一次缓存
            greenVideoDao.queryBuilder()
                    .where(GreenVideoDao.Properties.Videotype.eq(type))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            // Delete comes before insert so the type keeps a single row; the whole list is stored
            // as JSON and parsed back in getCachedGreenDaoVideos.
            String jsonData = MyApp.getGson().toJson(videoList);
            GreenVideo greenVideo = new GreenVideo(null, jsonData, type);
            greenVideoDao.insert(greenVideo);
        }
    }

    /**
     * 从数据库获取该类型的视频缓存，没有时为null
     */
    private VideoList getCachedGreenDaoVideos(String type) {
        VideoList videoList = null;
        GreenVideoDao greenVideoDao = MyApp.getGreenDaoHelper().getSession().getGreenVideoDao();
        List<GreenVideo> list = greenVideoDao.queryBuilder()
                .where(GreenVideoDao.Properties.Videotype.eq(type))
                .build()
                .list();
        // With cacheGreenDaoVideos keeping one row per type, the first row is the latest cache.
        if (list != null && !list.isEmpty()) {
            // 取出头一个
            videoList = MyApp.getGson().fromJson(list.get(0).getVideolistjson(), VideoList.class);
        }
        // Null when the type has no stored row; getCachedVideos turns that into onCacheEmpty.
        return videoList;
    }

    /**
     * 请求一页视频；没有videos的回答当作空页
     */
    private Observable<VideoList> queryVideoPage(String type, int page) {
        // The request is only built here; nothing is sent until the Observable is subscribed.
        return AppNetWork.INSTANCE.getYoukuApi()
                .refreshVideos(AppConstant.YOUKU_CLIENT_ID, getTag(type), page, PAGE_COUNT, CATEGORY, ORDER_BY)
                .map(new Func1<RelatedVideoList, VideoList>() {
                    @Override
                    public VideoList call(RelatedVideoList relatedVideoList) {
                        VideoList videoList = new VideoList();
                        List<VideoList.VideoEntity> videoEntityList = new ArrayList<>();
                        // A missing videos field becomes an empty list, so callers may call
                        // isEmpty on getVideos without a null check.
                        if (relatedVideoList.getVideos() != null) {
                            videoEntityList.addAll(relatedVideoList.getVideos());
                        }
                        videoList.setVideos(videoEntityList);
                        return videoList;
                    }
                });
    }

    /**
     * 从数据库中获取该类型的视频缓存
     */
    public void getCachedVideos(final String type) {
        RxCenter.INSTANCE.getCompositeSubscription(TaskIds.videoTaskId)
                .add(Observable.create(new Observable.OnSubscribe<VideoList>() {
                    @Override
                    public void call(Subscriber<? super VideoList> subscriber) {
                        // Runs on the io scheduler because of subscribeOn below; a null value is
                        // passed on to onNext as is.
                        VideoList videoList = getCachedGreenDaoVideos(type);
                        subscriber.onNext(videoList);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<VideoList>() {
                            @Override
                            public void call(VideoList videoList) {
                                // Covers both no stored row and a stored list without videos.
                                if (videoList != null && videoList.getVideos() != null) {
                                    mCallback.onGetCachedVideo(videoList.getVideos());
                                } else {
                                    mCallback.onCacheEmpty();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failed read or parse counts as no cache.
                                mCallback.onCacheEmpty();
                            }
                        }));
    }

    /**
     * 获取该类型第一页视频，并写入缓存
     */
    public void queryVideos(final String type) {
        RxCenter.INSTANCE.getCompositeSubscription(TaskIds.videoTaskId)
                .add(queryVideoPage(type, 1)
                        .subscribeOn(Schedulers.io())
                        .doOnNext(new Action1<VideoList>() {
                            // Because doOnNext sits before observeOn, the database write runs on
                            // the io thread; if it throws, the error goes to onUpdateFailed(false)
                            // and the fetched page is not shown.
                            @Override
                            public void call(VideoList videoList) {
                                cacheGreenDaoVideos(videoList, type);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<VideoList>() {
                            @Override
                            public void call(VideoList videoList) {
                                // Page 1 is loaded, so paging restarts from page 2.
                                mVideoPages[getTypeIndex(type)] = 2;
                                // false marks this as a refresh rather than a load-more.
                                mCallback.onUpdateSuccessed(videoList.getVideos(), false);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mCallback.onUpdateFailed(false);
                            }
                        }));
    }

    /**
     * 获取该类型更多视频，不缓存
     */
    public void queryMoreVideos(final String type) {
        // The index is resolved once, so the response updates the same counter the request read.
        final int typeIndex = getTypeIndex(type);
        // The page number is read when the request is built, not when it answers; two load-mores
        // started before the first returns both ask for the same page.
        RxCenter.INSTANCE.getCompositeSubscription(TaskIds.videoTaskId)
                .add(queryVideoPage(type, mVideoPages[typeIndex])
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<VideoList>() {
                            @Override
                            public void call(VideoList videoList) {
                                // An empty page leaves the counter in place.
                                if (!videoList.getVideos().isEmpty()) { //不为空才加1
                                    // Example: after a refresh the counter is 2; a non-empty page
                                    // 2 moves it to 3, while an empty one leaves it at 2, so the
                                    // next load-more asks for page 2 again.
                                    mVideoPages[typeIndex] += 1;
                                }
                                // true marks a load-more; an empty list still reaches the
                                // callback.
                                mCallback.onUpdateSuccessed(videoList.getVideos(), true);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mCallback.onUpdateFailed(true);
                            }
                        }));
    }

    /**
     * 记录观看：写入GREEN_WATCHED_VIDEO，同一视频再看时替换为新的观看时间
     */
    public void saveWatchedVideo(VideoList.VideoEntity videoEntity) {
        // The watch time is taken now in milliseconds; WatchedVideoListActivity sorts by it,
        // newest first.
        GreenWatchedVideo greenWatchedVideo = new GreenWatchedVideo(videoEntity.getId(),
                videoEntity.getThumbnail(), videoEntity.getTitle(), System.currentTimeMillis(),
                videoEntity.getDurationSeconds(), 0, false);
        // Runs synchronously on the caller's thread, unlike the other methods here, which go
        // through the io scheduler.
        MyApp.getGreenDaoHelper().getSession().getGreenWatchedVideoDao().insertOrReplace(greenWatchedVideo);
    }
}
