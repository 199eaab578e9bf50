/*
 * Fetches news list pages as HTML with Jsoup on an io thread, parses each list block into a
 * NewsList, and hands results to NewsCallback on the main thread. Refresh fetches page 1 and saves
 * it as a single JSON row through GreenNewsDao before the callback runs; the cached read later
 * restores it. Load-more fetches the page held in mNewsPage, which only a successful refresh
 * resets, so refresh is expected to run first. Every subscription is added under the same task id,
 * which destroy releases.
 */
package com.soldeza.lxqw.interactor;

import android.app.Activity;

import com.soldeza.lxqw.MyApp;
import com.soldeza.lxqw.RxCenter;
import com.soldeza.lxqw.bean.NewsList;
import com.soldeza.lxqw.callback.NewsCallback;
import com.soldeza.lxqw.entity.GreenNews;
import com.soldeza.lxqw.greendao.GreenNewsDao;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Loads the zone's news pages (http://news.4399.com/qwlx/zixun/92310-N.html), parsed like the
 * strategy lists. Page 1 is cached whole in GreenNews, and its first three entries with an image
 * make the banner. Results reach NewsCallback on the main thread.
 */
public class NewsInteractor extends BaseInteractor {
    /**
     * Page URLs are this prefix, the page number and .html; for page 2 the code appends 2 then
     * .html.
     */
    private static final String NEWS_URL = "http://news.4399.com/qwlx/zixun/92310-";
    /**
     * Maximum number of banner entries taken from a page.
     */
    private static final int BANNER_COUNT = 3;
    /**
     * Invoked only from main-thread subscribers.
     */
    private NewsCallback mCallback;

    /**
     * The next page to request on load-more. Set to 2 by a successful refresh, advanced only by a
     * non-empty page, and changed only in main-thread callbacks.
     */
    private int mNewsPage = 1;

    /**
     * Only the callback is kept; the activity argument is not stored.
     */
    public NewsInteractor(Activity activity, NewsCallback callback) {
        mCallback = callback;
    }

    @Override
    public void destroy() {
        //取消网络任务
        RxCenter.INSTANCE.removeCompositeSubscription(TaskIds.newsTaskId);
    }

    /**
     * 取出有图片的前三条作为轮播图
     */
    private List<NewsList.NewsEntity> getBannerList(List<NewsList.NewsEntity> newsEntityList) {
        // Keeps list order and skips entries whose image is null or empty. Example: images a,
        // empty, c, d, e give a, c, d; an empty input gives an empty list.
        List<NewsList.NewsEntity> bannerList = new ArrayList<>();
        for (NewsList.NewsEntity newsEntity : newsEntityList) {
            // Checked before each entry, so the loop stops once three are collected.
            if (bannerList.size() >= BANNER_COUNT) break;
            if (newsEntity.getBackground() != null && !newsEntity.getBackground().isEmpty()) {
                bannerList.add(newsEntity);
            }
        }
        return bannerList;
    }

    /**
     * 将新闻列表添加到缓存数据库
     */
    private void cacheGreenDaoNews(NewsList newsList) {
        // An empty page never replaces the cache. Delete-then-insert keeps one row.
        if (!newsList.getNews().isEmpty()) {
            // Runs inside doOnNext on the io thread, so the write finishes before the main-thread
            // callback receives the page.
            GreenNewsDao greenNewsDao = MyApp.getGreenDaoHelper().getSession().getGreenNewsDao();
            //删除上一次缓存
            greenNewsDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
            // The whole NewsList, including entries with no image, is stored as one JSON string.
            String jsonData = MyApp.getGson().toJson(newsList);
            GreenNews greenNews = new GreenNews(null, jsonData);
            greenNewsDao.insert(greenNews);
        }
    }

    /**
     * 从数据库获取新闻缓存，没有时为null
     */
    private NewsList getCachedGreenDaoNews() {
        NewsList newsList = null;
        GreenNewsDao greenNewsDao = MyApp.getGreenDaoHelper().getSession().getGreenNewsDao();
        // Loads all rows and uses the first; an empty table leaves the result null.
        List<GreenNews> list = greenNewsDao.queryBuilder().build().list();
        if (list != null && !list.isEmpty()) {
            // 取出头一个
            newsList = MyApp.getGson().fromJson(list.get(0).getNewslistjson(), NewsList.class);
        }
        return newsList;
    }

    /**
     * 读取一页新闻。取不到网页时以错误结束
     */
    private Observable<NewsList> queryNewsPage(final String url) {
        return Observable.create(new Observable.OnSubscribe<Document>() {
            @Override
            public void call(Subscriber<? super Document> subscriber) {
                // Replaced by the fetched page; an IOException ends the stream with onError before
                // any onNext.
                Document doc = new Document("");
                try {
                    doc = Jsoup.connect(url).get();
                } catch (IOException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(doc);
                subscriber.onCompleted();
            }
        }).map(new Func1<Document, NewsList>() {
            @Override
            public NewsList call(Document doc) {
                NewsList newsList = new NewsList();
                List<NewsList.NewsEntity> newsEntityList = new ArrayList<>();
                // Each div.listit must hold p.intro, a, img and span.sp2 with a link, as in the
                // strategy lists; a missing one fails the whole page.
                Elements divListIt = doc.select("div.listit");

                for (Element listEntity : divListIt) {
                    NewsList.NewsEntity newsEntity = new NewsList.NewsEntity();

                    // first() gives null when a selector matches nothing, so the following call
                    // throws and the error goes to the subscriber's error handler.
                    newsEntity.setDescription(listEntity.select("p.intro").first().text());
                    newsEntity.setTitle(listEntity.select("a").first().text());
                    newsEntity.setBackground(listEntity.select("img").first().attr("src"));
                    newsEntity.setUrl(listEntity.select("span.sp2").first().select("a").first().attr("href"));
                    // The date is the text of the block's first span of any class, which is not
                    // necessarily the span.sp2 used for the link.
                    newsEntity.setDate(listEntity.select("span").first().text());
                    newsEntityList.add(newsEntity);
                }
                newsList.setNews(newsEntityList);

                return newsList;
            }
        });
    }

    /**
     * 从数据库中获取新闻缓存及其轮播图
     */
    public void getCachedNews() {
        // The database read runs on an io thread and the result is handled on the main thread.
        RxCenter.INSTANCE.getCompositeSubscription(TaskIds.newsTaskId)
                .add(Observable.create(new Observable.OnSubscribe<NewsList>() {
                    @Override
                    public void call(Subscriber<? super NewsList> subscriber) {
                        NewsList newsList = getCachedGreenDaoNews();
                        subscriber.onNext(newsList);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<NewsList>() {
                            @Override
                            public void call(NewsList newsList) {
                                // A null list or null news field counts as no cache; the third
                                // argument to onGetCache says whether any banner entry was found.
                                if (newsList != null && newsList.getNews() != null) {
                                    List<NewsList.NewsEntity> bannerList = getBannerList(newsList.getNews());
                                    mCallback.onGetCache(newsList.getNews(), bannerList, !bannerList.isEmpty());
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
     * 获取第一页新闻：更新轮播图和列表，并写入缓存
     */
    public void queryNews() {
        // The URL is built as the prefix followed by 1 and .html. A fetch or parse error skips
        // doOnNext, so the existing cache stays in place and onUpdateFailed(false) is called.
        RxCenter.INSTANCE.getCompositeSubscription(TaskIds.newsTaskId)
                .add(queryNewsPage(NEWS_URL + 1 + ".html")
                        .subscribeOn(Schedulers.io())
                        .doOnNext(new Action1<NewsList>() {
                            @Override
                            public void call(NewsList newsList) {
                                cacheGreenDaoNews(newsList);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<NewsList>() {
                            @Override
                            public void call(NewsList newsList) {
                                // Page 1 is loaded, so paging restarts from page 2.
                                mNewsPage = 2;
                                List<NewsList.NewsEntity> bannerList = getBannerList(newsList.getNews());
                                // An empty page keeps the banner that is shown.
                                if (!bannerList.isEmpty()) {
                                    mCallback.onGetBanner(bannerList);
                                }
                                // false marks a refresh result; queryMoreNews passes true.
                                mCallback.onUpdateSuccessed(newsList.getNews(), false);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mCallback.onUpdateFailed(false);
                            }
                        }));
    }

    /**
     * 获取更多新闻：第mNewsPage页，不缓存
     */
    public void queryMoreNews() {
        // mNewsPage is read when this method builds the URL. Example: after a refresh it is 2, so
        // page 2 is requested, and a non-empty result moves it to 3.
        RxCenter.INSTANCE.getCompositeSubscription(TaskIds.newsTaskId)
                .add(queryNewsPage(NEWS_URL + mNewsPage + ".html")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<NewsList>() {
                            @Override
                            public void call(NewsList newsList) {
                                // An empty page leaves the counter, so the next load-more asks
                                // for the same page again.
                                if (!newsList.getNews().isEmpty()) { //不为空才加1
                                    mNewsPage += 1;
                                }
                                mCallback.onUpdateSuccessed(newsList.getNews(), true);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failure leaves mNewsPage unchanged, so the next load-more
                                // retries the same page.
                                mCallback.onUpdateFailed(true);
                            }
                        }));
    }
}
