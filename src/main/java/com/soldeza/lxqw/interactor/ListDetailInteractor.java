/*
 * Fetches detail pages of several content types with Jsoup, trims each down to an HTML fragment,
 * caches it in greenDAO under its type and URL pair, and reports it to ListDetailCallback.
 * queryListDetail picks a per-type parser by matching the type against NavUtil's lists, and
 * getCachedListDetail reads a cached fragment back. Each chain fetches and parses on the io
 * scheduler, writes the cache there in doOnNext, then calls the callback on the main thread. All
 * subscriptions share the RxCenter group under TaskIds.listDetailTaskId, which destroy removes.
 * The handle helpers edit Jsoup elements in place.
 */
package com.soldeza.lxqw.interactor;

import android.app.Activity;
import android.util.Log;

import com.soldeza.lxqw.MyApp;
import com.soldeza.lxqw.RxCenter;
import com.soldeza.lxqw.callback.ListDetailCallback;
import com.soldeza.lxqw.entity.GreenListDetail;
import com.soldeza.lxqw.greendao.GreenListDetailDao;
import com.soldeza.lxqw.util.NavUtil;

import java.io.IOException;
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

public class ListDetailInteractor extends BaseInteractor {
    private static final String TAG = "test task id";
    /**
     * Every call to it comes on the main thread, since each chain ends with observeOn(mainThread).
     */
    private ListDetailCallback mCallback;

    /**
     * Reads the activity only for a log line with its class name and task id; the activity is not
     * stored.
     */
    public ListDetailInteractor(Activity activity, ListDetailCallback callback) {
        mCallback = callback;
        Log.i(TAG, activity.getClass().getName() + ", taskId=" + activity.getTaskId());
    }

    @Override
    public void destroy() {
        // Removes the subscription group shared by the cache read and every query method.
        RxCenter.INSTANCE.removeCompositeSubscription(TaskIds.listDetailTaskId);
    }

    /**
     * Looks up the fragment cached for this exact type and URL pair; a fragment saved for the same
     * URL under a different type is not found.
     */
    public void getCachedListDetail(final String type, final String url){
        RxCenter.INSTANCE
                .getCompositeSubscription(TaskIds.listDetailTaskId)
                .add(Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        String html = getCachedGreenDaoListDetail(type, url);
                        subscriber.onNext(html);
                        subscriber.onCompleted();
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String html) {
                                // getCachedGreenDaoListDetail returns an empty string rather than
                                // null when nothing is cached, so this empty check is what routes
                                // that case to onCachedEmpty.
                                if (html != null && !html.isEmpty()){
                                    mCallback.onGetCached(html);
                                }else{
                                    mCallback.onCachedEmpty();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // A failing query on the io side is reported like an empty cache.
                                mCallback.onCachedEmpty();
                            }
                        })
                );
    }

    /**
     * Skips null or empty html, so a parse that keeps nothing leaves the cached copy in place; the
     * callback still receives the empty string.
     */
    private void cacheGreenDaoListDetail(String html, String type, String url){
        if (html != null && !html.isEmpty()){
            GreenListDetailDao greenListDetailDao = MyApp.getGreenDaoHelper().getSession().getGreenListDetailDao();
            // Deletes only rows that match both type and URL before inserting, so after a write
            // this pair has only the new row and other pairs are untouched.
            greenListDetailDao
                    .queryBuilder()
                    .where(GreenListDetailDao.Properties.Type.eq(type))
                    .where(GreenListDetailDao.Properties.Url.eq(url))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            // A null id leaves key assignment to greenDAO; the HTML is read back through
            // getListdetailjson.
            GreenListDetail greenListDetail = new GreenListDetail(null, html, type, url, false);
            greenListDetailDao.insert(greenListDetail);
        }
    }

    /**
     * Returns the first matching row's fragment, or an empty string when there is none; the query
     * runs on the calling thread, which is io when getCachedListDetail calls it.
     */
    private String getCachedGreenDaoListDetail(String type, String url){
        String html = "";
        GreenListDetailDao greenListDetailDao = MyApp.getGreenDaoHelper().getSession().getGreenListDetailDao();
        List<GreenListDetail> list = greenListDetailDao
                .queryBuilder()
                .where(GreenListDetailDao.Properties.Type.eq(type))
                .where(GreenListDetailDao.Properties.Url.eq(url))
                .build()
                .list();
        if (list != null && !list.isEmpty()) html = list.get(0).getListdetailjson();
        return html;
    }

    public void queryListDetail(String type, String url) {
        // An empty type returns before any request. A type that matches none of the branches below
        // also starts nothing and never reaches the callback. A null type throws here.
        if (type.isEmpty()) return;

        // Branches are tried in order and the first equal entry wins.
        if (type.equals(NavUtil.dataTypeList[0])){ // item
            queryItem(type, url);
        }
        else if (type.equals(NavUtil.dataTypeList[1])){ // gift
            queryGift(type, url);
        }
        else if (type.equals(NavUtil.dataTypeList[2])){ // photo
            queryPhoto(type, url);
        } else if (type.equals(NavUtil.strategyTypeList[0])
                || type.equals(NavUtil.strategyTypeList[1])
                || type.equals(NavUtil.strategyTypeList[2])){ // strategy
            // The three strategy types share one parser, but each is cached under its own type.
            queryStrategy(type, url);
        } else if (type.equals(NavUtil.newsTypeList[0])){ // news
            queryNews(type, url);
        } else if (type.equals(NavUtil.newPlayerTypeList[0])){ // new player strategy
            queryNewPlayerStrategy(type, url);
        }

    }

    /**
     * Keeps the paragraphs of div.content, in order, up to the first paragraph that marks the
     * recommendation tail. A paragraph marks the tail if its first font's first strong reads 相关推荐
     * or if its text contains one of three fixed marker phrases.
     */
    private void queryNewPlayerStrategy(final String type, final String url){
        RxCenter.INSTANCE
                .getCompositeSubscription(TaskIds.listDetailTaskId)
                .add(Observable.create(new Observable.OnSubscribe<Document>() {
                    @Override
                    public void call(Subscriber<? super Document> subscriber) {
                        // An IOException is only printed, and this empty Document is emitted
                        // instead. It has no div.content, so first() yields null, handleDocAHref
                        // throws, and the stream ends in onUpdateFailed.
                        Document doc = new Document("");
                        try {
                            doc = Jsoup.connect(url).get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        subscriber.onNext(doc);
                        subscriber.onCompleted();
                    }
                }).map(new Func1<Document, String>() {
                    @Override
                    public String call(Document document) {
                        Element div = document.select("div.content").first();
                        div = handleDocAHref(div);
                        // Links lose their targets, and every image and table becomes 95% wide
                        // with auto height, before the paragraphs are read.
                        div = handleDocImgTable(div, "95%", "95%");

                        String strategyHtml = "";
                        // select("p") returns descendant paragraphs in document order, nested ones
                        // included; content outside any p, such as a bare table or div, is left
                        // out of the result.
                        Elements ps = div.select("p");
                        for (Element p : ps){
                            // Example: for paragraphs A, B and C where C holds a marker, the
                            // result is A+B; if the first paragraph holds a marker, the result is
                            // empty and no cache write happens.
                            if ((p.select("font").size() > 0 && p.select("font").first().select("strong").size() > 0 &&
                                    p.select("font").first().select("strong").first().text().trim().equals("相关推荐"))
                                    || p.text().contains("晨风推荐") || p.text().contains("小编推荐") || p.text().contains("青禾推荐")){
                                break;
                            }
                            // outerHtml keeps each p tag with its attributes, so every paragraph
                            // survives as its own block.
                            strategyHtml += p.outerHtml();
                        }

                        return strategyHtml;
                    }
                }).subscribeOn(Schedulers.io())
                        .doOnNext(new Action1<String>() {
                            @Override
                            public void call(String html) {
                                cacheGreenDaoListDetail(html, type, url);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String html) {
                                mCallback.onUpdateSuccessed(html);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mCallback.onUpdateFailed();
                            }
                        })
                );
    }

    /**
     * Uses the same fetch, cleanup and cut-off as queryNewPlayerStrategy but has only two stop
     * conditions: a first font's first strong equal to its marker, or text containing one marker
     * phrase.
     */
    private void queryNews(final String type, final String url){
        RxCenter.INSTANCE
                .getCompositeSubscription(TaskIds.listDetailTaskId)
                .add(Observable.create(new Observable.OnSubscribe<Document>() {
                    @Override
                    public void call(Subscriber<? super Document> subscriber) {
                        // A failed fetch is printed and replaced by this empty Document, which
                        // ends in onUpdateFailed once the helper receives the null div.
                        Document doc = new Document("");
                        try {
                            doc = Jsoup.connect(url).get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        subscriber.onNext(doc);
                        subscriber.onCompleted();
                    }
                }).map(new Func1<Document, String>() {
                    @Override
                    public String call(Document document) {
                        Element div = document.select("div.content").first();
                        div = handleDocAHref(div);
                        div = handleDocImgTable(div, "95%", "95%");

                        String newsHtml = "";
                        Elements ps = div.select("p");
                        for (Element p : ps){
                            if ((p.select("font").size() > 0 && p.select("font").first().select("strong").size() > 0 &&
                                    p.select("font").first().select("strong").first().text().trim().equals("晨风推荐"))
                                    || p.text().contains("小编推荐")){
                                break;
                            }
                            newsHtml += p.outerHtml();
                        }

                        return newsHtml;
                    }
                }).subscribeOn(Schedulers.io())
                        .doOnNext(new Action1<String>() {
                            @Override
                            public void call(String html) {
                                cacheGreenDaoListDetail(html, type, url);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String html) {
                                mCallback.onUpdateSuccessed(html);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mCallback.onUpdateFailed();
                            }
                        })
                );
    }

    /**
     * Parses exactly as queryNews does, so a change in page layout may need the same change in
     * both methods.
     */
    private void queryStrategy(final String type, final String url){
        RxCenter.INSTANCE
                .getCompositeSubscription(TaskIds.listDetailTaskId)
                .add(Observable.create(new Observable.OnSubscribe<Document>() {
                    @Override
                    public void call(Subscriber<? super Document> subscriber) {
                        // As in the other parsers, a failed fetch leads through the null
                        // div.content to onUpdateFailed.
                        Document doc = new Document("");
                        try {
                            doc = Jsoup.connect(url).get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        subscriber.onNext(doc);
                        subscriber.onCompleted();
                    }
                }).map(new Func1<Document, String>() {
                    @Override
                    public String call(Document document) {
                        Element div = document.select("div.content").first();
                        div = handleDocAHref(div);
                        div = handleDocImgTable(div, "95%", "95%");

                        String strategyHtml = "";
                        Elements ps = div.select("p");
                        for (Element p : ps){
                            if ((p.select("font").size() > 0 && p.select("font").first().select("strong").size() > 0 &&
                                    p.select("font").first().select("strong").first().text().trim().equals("晨风推荐"))
                                    || p.text().contains("小编推荐")){
                                break;
                            }
                            strategyHtml += p.outerHtml();
                        }

                        return strategyHtml;
                    }
                }).subscribeOn(Schedulers.io())
                        .doOnNext(new Action1<String>() {
                            @Override
                            public void call(String html) {
                                cacheGreenDaoListDetail(html, type, url);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String html) {
                                mCallback.onUpdateSuccessed(html);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mCallback.onUpdateFailed();
                            }
                        })
                );
    }

    /**
     * Returns the inner HTML of div.content with every paragraph removed except the first one
     * whose text lacks the marker phrase. Content outside paragraphs stays, and images are not
     * resized here.
     */
    private void queryItem(final String type, final String url) {
        RxCenter.INSTANCE
                .getCompositeSubscription(TaskIds.listDetailTaskId)
                .add(Observable.create(new Observable.OnSubscribe<Document>() {
                    @Override
                    public void call(Subscriber<? super Document> subscriber) {
                        // A failed fetch emits this empty Document, and the missing div.content
                        // makes handleDocAHref throw, ending in onUpdateFailed.
                        Document doc = new Document("");
                        try {
                            doc = Jsoup.connect(url).get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        subscriber.onNext(doc);
                        subscriber.onCompleted();
                    }
                }).map(new Func1<Document, String>() {
                    @Override
                    public String call(Document document) {
                        Element div = document.select("div.content").first();
                        div = handleDocAHref(div);

                        Elements ps = div.select("p");
                        // flag stays true until one paragraph is kept, and every paragraph after
                        // that is removed. Example: P1 with the marker, then P2 and P3, leaves
                        // only P2; plain P1 and P2 leave only P1.
                        Boolean flag = true;
                        for (Element p : ps){
                            if (p.text().contains("晨风推荐") || !flag){
                                p.remove();
                            }else{
                                flag = false;
                            }
                        }
                        // html() gives the div's contents without the div tag itself, unlike the
                        // outerHtml pieces that the other parsers join.
                        return div.html();
                    }
                }).subscribeOn(Schedulers.io())
                        .doOnNext(new Action1<String>() {
                            @Override
                            public void call(String html) {
                                cacheGreenDaoListDetail(html, type, url);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String html) {
                                mCallback.onUpdateSuccessed(html);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mCallback.onUpdateFailed();
                            }
                        })
                );
    }

    /**
     * Parses exactly as queryItem does: keeps the first paragraph without the marker phrase and
     * returns the rest of div.content's inner HTML.
     */
    private void queryGift(final String type, final String url) {
        RxCenter.INSTANCE
                .getCompositeSubscription(TaskIds.listDetailTaskId)
                .add(Observable.create(new Observable.OnSubscribe<Document>() {
                    @Override
                    public void call(Subscriber<? super Document> subscriber) {
                        // A failed fetch emits this empty Document and ends in onUpdateFailed
                        // through the null div.content.
                        Document doc = new Document("");
                        try {
                            doc = Jsoup.connect(url).get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        subscriber.onNext(doc);
                        subscriber.onCompleted();
                    }
                }).map(new Func1<Document, String>() {
                    @Override
                    public String call(Document document) {
                        Element div = document.select("div.content").first();
                        div = handleDocAHref(div);
                        Elements ps = div.select("p");
                        Boolean flag = true;
                        for (Element p : ps){
                            if (p.text().contains("晨风推荐") || !flag){
                                p.remove();
                            }else{
                                flag = false;
                            }
                        }
                        return div.html();
                    }
                }).subscribeOn(Schedulers.io())
                        .doOnNext(new Action1<String>() {
                            @Override
                            public void call(String html) {
                                cacheGreenDaoListDetail(html, type, url);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String html) {
                                mCallback.onUpdateSuccessed(html);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mCallback.onUpdateFailed();
                            }
                        })
                );
    }

    /**
     * Skips the first two paragraphs of div.content, then joins the following ones until it meets
     * a paragraph that has an align attribute and no img, or one containing the marker phrase.
     * Links keep their href here because handleDocAHref is not applied.
     */
    private void queryPhoto(final String type, final String url) {
        RxCenter.INSTANCE
                .getCompositeSubscription(TaskIds.listDetailTaskId)
                .add(Observable.create(new Observable.OnSubscribe<Document>() {
                    @Override
                    public void call(Subscriber<? super Document> subscriber) {
                        Document doc = new Document("");
                        try {
                            doc = Jsoup.connect(url).get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        subscriber.onNext(doc);
                        subscriber.onCompleted();
                    }
                }).map(new Func1<Document, String>() {
                    @Override
                    public String call(Document document) {
                        Element div = document.select("div.content").first();
                        // Resizing runs before the paragraphs are joined, so the pieces carry the
                        // 95% widths; a missing div.content makes this call throw and ends in
                        // onUpdateFailed.
                        div = handleDocImgTable(div, "95%", "95%");
                        String photoHtml = "";
                        Elements ps = div.select("p");
                        int pCount = 0;
                        for (Element p : ps){
                            // pCount matters only for skipping the first two paragraphs. Example:
                            // P0 and P1 are skipped, P2 with an image is kept, and P3 with
                            // align=center and only text stops the loop, giving P2.
                            if (pCount == 0 || pCount == 1){
                                pCount++;
                                continue;
                            }
                            if ((p.hasAttr("align") && p.select("img").size() <= 0)
                                    || p.text().contains("晨风推荐")){
                                break;
                            }
                            else{
                                photoHtml += p.outerHtml();
                                pCount++;
                            }
                        }
                        return photoHtml;
                    }
                }).subscribeOn(Schedulers.io())
                        .doOnNext(new Action1<String>() {
                            @Override
                            public void call(String html) {
                                cacheGreenDaoListDetail(html, type, url);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String html) {
                                mCallback.onUpdateSuccessed(html);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mCallback.onUpdateFailed();
                            }
                        })
                );
    }

    /**
     * Overwrites width with the given value and height with auto on every descendant img and
     * table, replacing any sizes the page set. Edits ele in place and returns the same element for
     * chaining; ele must not be null.
     */
    private Element handleDocImgTable(Element ele, String imgWidth, String tableWidth) {
        Elements imgs = ele.select("img");
        for (Element element : imgs) {
            element.attr("width", imgWidth).attr("height", "auto");
        }

        Elements tables = ele.select("table");
        for (Element element : tables){
            element.attr("width", tableWidth).attr("height", "auto");
        }

        return ele;
    }

    /**
     * Strips each non-empty href from every descendant link in place, so the anchor text remains
     * but has no target; returns the same element.
     */
    private Element handleDocAHref(Element ele) {
        Elements as = ele.select("a");
        for (Element a : as) {
            if (!a.attr("href").isEmpty()) {
                a.removeAttr("href");
            }
        }

        return ele;
    }

    /**
     * Sets style to text-align:center on the first descendant matching condition, replacing any
     * style it had; does nothing when no descendant matches.
     */
    private Element handleCenter(Element ele, String condition) {
        Element eleSon = ele.select(condition).first();
        if (eleSon != null) {
            eleSon.attr("style", "text-align:center");
        }

        return ele;
    }
}
