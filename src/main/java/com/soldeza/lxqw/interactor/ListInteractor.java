/*
 * Loads the list and image pages the app shows and reports them through a ListCallback. HTML pages
 * are fetched with Jsoup or read from a bundled asset, image results come from two AppNetWork
 * APIs, and every source is turned into ListDetailList entries. queryListDetails and
 * queryMoreListDetails choose a loader from the type string. First loads save their result to a
 * GreenDao table keyed by type, and getCachedListDetails reads that row back so cached data can be
 * shown before a refresh. Each request is an RxJava pipeline that works on the io scheduler,
 * delivers on the main thread, and is registered under one of two RxCenter task ids so destroy can
 * cancel it; per-type page counters link each first load to the load-more calls after it.
 */
package com.soldeza.lxqw.interactor;

import android.app.Activity;
import android.util.Log;

import com.soldeza.lxqw.MyApp;
import com.soldeza.lxqw.R;
import com.soldeza.lxqw.RxCenter;
import com.soldeza.lxqw.bean.GirlData;
import com.soldeza.lxqw.bean.ListDetailList;
import com.soldeza.lxqw.bean.PhotoGirl;
import com.soldeza.lxqw.bean.PinsMainEntity;
import com.soldeza.lxqw.bean.SearchImageBean;
import com.soldeza.lxqw.callback.ListCallback;
import com.soldeza.lxqw.entity.GreenList;
import com.soldeza.lxqw.greendao.GreenListDao;
import com.soldeza.lxqw.network.AppNetWork;
import com.soldeza.lxqw.rxbus.ErrorHelper;
import com.soldeza.lxqw.util.Base64;
import com.soldeza.lxqw.util.NavUtil;
import com.yuyh.library.imgsel.utils.FileUtils;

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
 * Each instance is tied to one activity and one callback. Results reach the callback on the main
 * thread, except the load-more shortcuts, which call back at once on the caller's thread. The
 * boolean passed to onUpdateSuccessed and onUpdateFailed is false for a first load and true for a
 * load-more, on both the success and the error path.
 */
public class ListInteractor extends BaseInteractor{

    /**
     * Only the constructor's log line uses this tag; it records the activity class and its task
     * id.
     */
    private static final String TAG = "test task id";
    //url模板
    private final String mUrlSmallFormat;
    /**
     * These URL templates are read from string resources once, in the constructor. The general
     * template is filled with a pin's file key via String.format, and the same string becomes both
     * the background and the URL of each image-search entry.
     */
    private final String mUrlGeneralFormat;
    private final String mUrlBigFormat;
    /**
     * The activity supplies the resources and the asset file, and the callback receives every
     * result. Both are kept for the life of this object, and destroy does not clear them.
     */
    private Activity mActivity = null;
    private ListCallback mCallback = null;

    /**
     * Page counters for strategy load-more, one per strategy type. Each starts at 1, is set to 2
     * by a successful first load, and rises by one only after a load-more page that holds items.
     */
    private int mStrategyExperience = 1;
    private int mStrategyAnswer = 1;
    private int mStrategyInfor  = 1;

    /**
     * mPhoto is the one page counter for the photo API list, whatever type is passed. The other
     * five count pages for the image-search types: a successful first load sets them to 2, and
     * every successful load-more raises them by one, even when the page is empty.
     */
    private int mPhoto = 1;
    private int mPhotoWall = 1;
    private int mPhotoQuadratic = 1;
    private int mPhotoPet = 1;
    private int mPhotoGirl = 1;
    private int mPhotoBoy = 1;

    /**
     * All three templates are read here, so the activity's resources must already be usable when
     * this object is built.
     */
    public ListInteractor(Activity activity, ListCallback callback){
        mActivity = activity;
        mCallback = callback;

        mUrlSmallFormat   = mActivity.getResources().getString(R.string.url_image_small);
        mUrlGeneralFormat = mActivity.getResources().getString(R.string.url_image_general);
        mUrlBigFormat     = mActivity.getResources().getString(R.string.url_image_big);

        Log.i(TAG, activity.getClass().getName() + ", taskId=" + activity.getTaskId());
    }

    /**
     * Unsubscribes every request registered in the listTaskId (lists) and photoTaskId (Huaban and
     * Gank photos) groups, so none of their callbacks run afterwards.
     */
    @Override
    public void destroy(){
        //取消网络任务
        RxCenter.INSTANCE.removeCompositeSubscription(TaskIds.listTaskId);
        // Every request this class starts is added under one of these two ids, so both removals
        // are needed to stop all pending callbacks.
        RxCenter.INSTANCE.removeCompositeSubscription(TaskIds.photoTaskId);
    }

    /**
     * 将listDetail添加到缓存数据库
     * @param listDetailList
     */
    private void cacheGreenDaoListDetails(ListDetailList listDetailList, String type){
        // An empty result returns before the delete runs, so an empty refresh leaves the earlier
        // cache row for this type untouched. getListDetails() is dereferenced directly, so callers
        // must always set the list, even when it is empty.
        if(!listDetailList.getListDetails().isEmpty()) {
            // Deleting every row of this type before inserting keeps one row per type, provided
            // all writes go through this method. getCachedGreenDaoListDetails depends on that,
            // because it reads only the first row.
            GreenListDao greenListDao = MyApp.getGreenDaoHelper().getSession().getGreenListDao();
            //删除上一次缓存
            greenListDao.queryBuilder()
                    .where(GreenListDao.Properties.Type.eq(type))
                    .buildDelete()
                    .executeDeleteWithoutDetachingEntities();
            // The whole list is saved as one Gson JSON string, with the type as the column that
            // later lookups filter on. Only first-page loaders call this method, so the cache
            // never holds load-more pages.
            String jsonData = MyApp.getGson().toJson(listDetailList);
            GreenList greenList = new GreenList(null, jsonData, type);
            greenListDao.insert(greenList);
        }
    }

    /**
     * 从数据库获取listDetail缓存
     * @return listDetail缓存
     */
    private ListDetailList getCachedGreenDaoListDetails(String type){
        // Returns null when no row exists for the type, and the caller treats null as an empty
        // cache. A row whose JSON no longer matches ListDetailList makes Gson throw, and
        // getCachedListDetails handles that in its error action.
        ListDetailList listDetailList = null;

        GreenListDao greenListDao = MyApp.getGreenDaoHelper().getSession().getGreenListDao();

        List<GreenList> list = greenListDao.queryBuilder()
                .where(GreenListDao.Properties.Type.eq(type))
                .build()
                .list();
        // If several rows match the type, only the first is deserialized and the rest are ignored.
        if(list!=null && !list.isEmpty()) {
            // 取出头一个
            listDetailList = MyApp.getGson().fromJson(list.get(0).getListjson(), ListDetailList.class);
        }
        return listDetailList;
    }

    /**
     * 从数据库中获取全部缓存列表
     */
    public void getCachedListDetails(final String type){
        // The database read runs on the io scheduler and the result is delivered on the main
        // thread. A missing row ends in onCachedEmpty, and so does any error thrown during the
        // read or the JSON parse, so the caller sees the same outcome for both.
        RxCenter.INSTANCE.getCompositeSubscription(TaskIds.listTaskId)
                .add(Observable.create(new Observable.OnSubscribe<ListDetailList>() {
                    @Override
                    public void call(Subscriber<? super ListDetailList> subscriber) {
                        ListDetailList listDetailList = getCachedGreenDaoListDetails(type);
                        // May emit null. That null reaches the main-thread action below, which
                        // sends it to onCachedEmpty.
                        subscriber.onNext(listDetailList);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ListDetailList>() {
                    @Override
                    public void call(ListDetailList listDetailList) {
                        if(listDetailList != null){
                            mCallback.onGetCached(listDetailList.getListDetails());
                        }else{
                            mCallback.onCachedEmpty();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mCallback.onCachedEmpty();
                    }
                }));
    }

    /**
     * 获取新手攻略内容列表
     * @param type 列表类型
     */
    private void queryNewPlayerStrategyList(final String type){
        // Builds the new-player list from the bundled items.html asset, not the network. doOnNext
        // sits after subscribeOn but before observeOn, so the cache write runs on the io thread
        // and finishes before the main-thread callback receives the list.
        RxCenter.INSTANCE.getCompositeSubscription(TaskIds.listTaskId)
                .add(Observable.create(new Observable.OnSubscribe<Document>() {
                    @Override
                    public void call(Subscriber<? super Document> subscriber) {
                        // Unlike the network loaders, an asset read failure is not caught here.
                        //从assets中获取网页
                        Document doc = Jsoup.parse(FileUtils.getAssetFileString(mActivity, "items.html"));
                        subscriber.onNext(doc);
                        subscriber.onCompleted();
                    }
                })
                .map(new Func1<Document, ListDetailList>() {
                    @Override
                    public ListDetailList call(Document doc) {
                        ListDetailList listDetailList = new ListDetailList();
                        List<ListDetailList.ListDetailEntity> listEntityList = new ArrayList<>();
                        // Every anchor in the page becomes one entry: its text is the title and
                        // its href is the URL, with a fixed cover image and an empty description.
                        // A page with no anchors gives an empty list, which is reported as success
                        // and is not cached.
                        Elements links = doc.select("a");

                        for (Element link : links) {
                            ListDetailList.ListDetailEntity listDetail = new ListDetailList.ListDetailEntity();

                            listDetail.setTitle(link.text());
                            listDetail.setBackground("http://img1.ali213.net/shouyou/cover/8/10132669_m.jpg?1516870443");
                            listDetail.setUrl(link.attr("href"));
                            listDetail.setDescription("");
                            listDetail.setType(type);
                            listEntityList.add(listDetail);
                        }
                        listDetailList.setListDetails(listEntityList);

                        return listDetailList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<ListDetailList>() {
                    @Override
                    public void call(ListDetailList listDetailList) {
                        cacheGreenDaoListDetails(listDetailList, type);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ListDetailList>() {
                    @Override
                    public void call(ListDetailList listDetailList) {
                        mCallback.onUpdateSuccessed(listDetailList.getListDetails(), false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mCallback.onUpdateFailed(false);
                    }
                }));
    }

    /**
     * 获取全部名称列表
     * @param type 列表类型
     */
    private void queryItems(final String type){
        // Loads the single page of this listing. Paging is not supported: queryMoreListDetails
        // answers load-more for this type with an empty list.
        RxCenter.INSTANCE.getCompositeSubscription(TaskIds.listTaskId)
                .add(Observable.create(new Observable.OnSubscribe<Document>() {
                    @Override
                    public void call(Subscriber<? super Document> subscriber) {
                        // Starting from an empty document means a network failure still emits a
                        // value instead of an error. That document has no ul.clist, so first() in
                        // the map returns null and the dereference throws. RxJava routes the throw
                        // to the error action, and the caller gets onUpdateFailed(false).
                        Document doc = new Document("");
                        try {
                            doc = Jsoup.connect("http://news.4399.com/qwlx/wupin/").get();
                        }catch (IOException e){
                            e.printStackTrace();
                        }
                        subscriber.onNext(doc);
                        subscriber.onCompleted();
                    }
                })
                .map(new Func1<Document, ListDetailList>() {
                    @Override
                    public ListDetailList call(Document doc) {
                        ListDetailList listDetailList = new ListDetailList();
                        List<ListDetailList.ListDetailEntity> listEntityList = new ArrayList<>();
                        // Only the first ul.clist is read. Each of its li items must contain an
                        // img and an a; if either is missing, first() returns null and the whole
                        // request fails rather than skipping that item. The description comes from
                        // the image alt text, the background from the image src, and the title and
                        // URL from the first link.
                        Elements listEntities = doc.select("ul.clist").first().select("li");

                        for (Element listEntity : listEntities) {
                            ListDetailList.ListDetailEntity listDetail = new ListDetailList.ListDetailEntity();

                            listDetail.setDescription(listEntity.select("img").first().attr("alt"));
                            listDetail.setTitle(listEntity.select("a").first().text());
                            listDetail.setBackground(listEntity.select("img").first().attr("src"));
                            listDetail.setUrl(listEntity.select("a").first().attr("href"));
                            listDetail.setType(type);
                            listEntityList.add(listDetail);
                        }
                        listDetailList.setListDetails(listEntityList);

                        return listDetailList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<ListDetailList>() {
                    @Override
                    public void call(ListDetailList listDetailList) {
                        cacheGreenDaoListDetails(listDetailList, type);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ListDetailList>() {
                    @Override
                    public void call(ListDetailList listDetailList) {
                        mCallback.onUpdateSuccessed(listDetailList.getListDetails(), false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mCallback.onUpdateFailed(false);
                    }
                }));
    }

    /**
     * 获取全部礼包列表
     * @param type 列表类型
     */
    private void queryGifts(final String type){
        // Follows the same steps as queryItems against a different listing path. Fetch-failure
        // handling, parsing, caching and callbacks are the same.
        RxCenter.INSTANCE.getCompositeSubscription(TaskIds.listTaskId)
                .add(Observable.create(new Observable.OnSubscribe<Document>() {
                    @Override
                    public void call(Subscriber<? super Document> subscriber) {
                        Document doc = new Document("");
                        try {
                            doc = Jsoup.connect("http://news.4399.com/qwlx/tujian/").get();
                        }catch (IOException e){
                            e.printStackTrace();
                        }
                        subscriber.onNext(doc);
                        subscriber.onCompleted();
                    }
                })
                .map(new Func1<Document, ListDetailList>() {
                    @Override
                    public ListDetailList call(Document doc) {
                        ListDetailList listDetailList = new ListDetailList();
                        List<ListDetailList.ListDetailEntity> listEntityList = new ArrayList<>();
                        // Uses the same selectors as queryItems, so a markup change on the remote
                        // pages has to be handled in each of these loaders.
                        Elements listEntities = doc.select("ul.clist").first().select("li");

                        for (Element listEntity : listEntities) {
                            ListDetailList.ListDetailEntity listDetail = new ListDetailList.ListDetailEntity();

                            listDetail.setDescription(listEntity.select("img").first().attr("alt"));
                            listDetail.setTitle(listEntity.select("a").first().text());
                            listDetail.setBackground(listEntity.select("img").first().attr("src"));
                            listDetail.setUrl(listEntity.select("a").first().attr("href"));
                            listDetail.setType(type);
                            listEntityList.add(listDetail);
                        }
                        listDetailList.setListDetails(listEntityList);

                        return listDetailList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<ListDetailList>() {
                    @Override
                    public void call(ListDetailList listDetailList) {
                        cacheGreenDaoListDetails(listDetailList, type);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ListDetailList>() {
                    @Override
                    public void call(ListDetailList listDetailList) {
                        mCallback.onUpdateSuccessed(listDetailList.getListDetails(), false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mCallback.onUpdateFailed(false);
                    }
                }));
    }

    /**
     * 获取图片列表
     * @param type 列表类型
     */
    private void queryPhotos(final String type){
        // A third loader with the same shape as queryItems. Here too a fetch error is only logged,
        // and it surfaces later as a parse failure in the map.
        RxCenter.INSTANCE.getCompositeSubscription(TaskIds.listTaskId)
                .add(Observable.create(new Observable.OnSubscribe<Document>() {
                    @Override
                    public void call(Subscriber<? super Document> subscriber) {
                        Document doc = new Document("");
                        try {
                            doc = Jsoup.connect("http://news.4399.com/qwlx/photo/").get();
                        }catch (IOException e){
                            e.printStackTrace();
                        }
                        subscriber.onNext(doc);
                        subscriber.onCompleted();
                    }
                })
                .map(new Func1<Document, ListDetailList>() {
                    @Override
                    public ListDetailList call(Document doc) {
                        ListDetailList listDetailList = new ListDetailList();
                        List<ListDetailList.ListDetailEntity> listEntityList = new ArrayList<>();
                        // An empty document, or a page whose first ul.clist has no li items, takes
                        // different paths. With no list at all the request fails; with an empty
                        // list it yields an empty success that leaves the cache as it was.
                        Elements listEntities = doc.select("ul.clist").first().select("li");

                        for (Element listEntity : listEntities) {
                            ListDetailList.ListDetailEntity listDetail = new ListDetailList.ListDetailEntity();

                            listDetail.setDescription(listEntity.select("img").first().attr("alt"));
                            listDetail.setTitle(listEntity.select("a").first().text());
                            listDetail.setBackground(listEntity.select("img").first().attr("src"));
                            listDetail.setUrl(listEntity.select("a").first().attr("href"));
                            listDetail.setType(type);
                            listEntityList.add(listDetail);
                        }
                        listDetailList.setListDetails(listEntityList);

                        return listDetailList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<ListDetailList>() {
                    @Override
                    public void call(ListDetailList listDetailList) {
                        cacheGreenDaoListDetails(listDetailList, type);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ListDetailList>() {
                    @Override
                    public void call(ListDetailList listDetailList) {
                        mCallback.onUpdateSuccessed(listDetailList.getListDetails(), false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mCallback.onUpdateFailed(false);
                    }
                }));
    }

    /**
     * 获取攻略列表
     * @param type 列表类型
     */
    private void queryStrategies(final String type){

        // Maps each strategy type to the first page of its listing. Any other type leaves the URL
        // empty.
        String urlTemp = "";
        switch (type){
            case "STRATEGY_EXPERIENCE":{
                urlTemp = "http://news.4399.com/qwlx/xinde/92311-1.html";
                break;
            }case "STRATEGY_ANSWER":{
                urlTemp = "http://news.4399.com/qwlx/yxwd/92377-1.html";
                break;
            }case "STRATEGY_INFOR":{
                urlTemp = "http://news.4399.com/qwlx/zixun/92310-1.html";
                break;
            }default:{
                break;
            }
        }

        // Copied into a final local so the anonymous OnSubscribe below can capture it.
        final String url = urlTemp;

        RxCenter.INSTANCE.getCompositeSubscription(TaskIds.listTaskId)
                .add(Observable.create(new Observable.OnSubscribe<Document>() {
                    @Override
                    public void call(Subscriber<? super Document> subscriber) {
                        // Unlike the list loaders above, an IOException is passed to onError and
                        // the method returns at once. onNext and onCompleted are then never
                        // called, and the caller gets onUpdateFailed(false).
                        Document doc = new Document("");
                        try {
                            doc = Jsoup.connect(url).get();
                        }catch (IOException e){
                            e.printStackTrace();
                            subscriber.onError(e);
                            return;
                        }
                        subscriber.onNext(doc);
                        subscriber.onCompleted();
                    }
                })
                .map(new Func1<Document, ListDetailList>() {
                    @Override
                    public ListDetailList call(Document doc) {
                        ListDetailList listDetailList = new ListDetailList();
                        List<ListDetailList.ListDetailEntity> listEntityList = new ArrayList<>();
                        // A page with no div.listit yields an empty list. The result is a success
                        // with no entries, the cache is left untouched, and the page counter is
                        // still set to 2.
                        Elements divListIt = doc.select("div.listit");

                        for (Element listEntity : divListIt) {
                            ListDetailList.ListDetailEntity listDetail = new ListDetailList.ListDetailEntity();

                            // Each div.listit must contain a p.intro, an a, an img, a span.sp2
                            // holding an a, and a span. If any of them is missing, first() returns
                            // null and the whole request fails. The date is the text of the first
                            // span in the item in document order, so it may be the span.sp2 itself
                            // if that comes first.
                            listDetail.setDescription(listEntity.select("p.intro").first().text());
                            listDetail.setTitle(listEntity.select("a").first().text());
                            listDetail.setBackground(listEntity.select("img").first().attr("src"));
                            listDetail.setUrl(listEntity.select("span.sp2").first().select("a").first().attr("href"));
                            listDetail.setDate(listEntity.select("span").first().text());
                            listDetail.setType(type);
                            listEntityList.add(listDetail);
                        }
                        listDetailList.setListDetails(listEntityList);

                        return listDetailList;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<ListDetailList>() {
                    @Override
                    public void call(ListDetailList listDetailList) {
                        // Runs on the io thread before the switch to the main thread, so the new
                        // first page is stored before the callback fires.
                        cacheGreenDaoListDetails(listDetailList, type);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ListDetailList>() {
                    @Override
                    public void call(ListDetailList listDetailList) {
                        // The counter is set only on success, and only for the three known
                        // strategy types. For example, after a first load of STRATEGY_ANSWER,
                        // mStrategyAnswer is 2; queryMoreStrategies then fetches page 2 and, if
                        // that page has items, moves the counter to 3. A failed first load leaves
                        // the counter unchanged.
                        switch (type){
                            case "STRATEGY_EXPERIENCE":{
                                mStrategyExperience = 2;
                                break;
                            }case "STRATEGY_ANSWER":{
                                mStrategyAnswer = 2;
                                break;
                            }case "STRATEGY_INFOR":{
                                mStrategyInfor = 2;
                                break;
                            }
                        }
                        mCallback.onUpdateSuccessed(listDetailList.getListDetails(), false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mCallback.onUpdateFailed(false);
                    }
                }));
    }

    /**
     * 获取花瓣图片列表
     * @param type 请求类型
     */
    public void queryHuabanPhotoList(final String type){

        // Chooses the search keyword for each image type. A type that matches none of these
        // literals keeps an empty keyword.
        String keyTemp = "";
        switch (type){
            case "PHOTO_WALL":{
                keyTemp = "旅行青蛙";
                break;
            }case "PHOTO_QUADRATIC":{
                keyTemp = "二次元最新";
                break;
            }case "PHOTO_PET":{
                keyTemp = "可爱宠物";
                break;
            }case "PHOTO_GIRL":{
                keyTemp = "青春美女";
                break;
            }case "PHOTO_BOY":{
                keyTemp = "帅哥肌肉";
                break;
            }
        }

        final String key = keyTemp;

        // Always requests page 1 with 10 results per page, passing Base64.getClientInfo() as the
        // first argument. Each response goes through ErrorHelper.getCheckNetError in the flatMap,
        // and the pipeline continues with whatever observable that call returns.
        RxCenter.INSTANCE.getCompositeSubscription(TaskIds.photoTaskId)
                .add(AppNetWork.INSTANCE.getHuabanApi().httpsImageSearchRx(Base64.getClientInfo(), key, 1, 10)
                    .flatMap(new Func1<SearchImageBean, Observable<SearchImageBean>>() {
                        @Override
                        public Observable<SearchImageBean> call(SearchImageBean searchImageBean) {
                            return ErrorHelper.getCheckNetError(searchImageBean);
                        }
                    })
                    .map(new Func1<SearchImageBean, ListDetailList>() {
                        @Override
                        public ListDetailList call(SearchImageBean searchImageBean) {
                            // Each pin gives one entry whose background and URL are the same
                            // formatted string. Title, description and type are never set on these
                            // entries.
                            List<PinsMainEntity> pinsMainEntities = searchImageBean.getPins();
                            ListDetailList listDetailList = new ListDetailList();
                            List<ListDetailList.ListDetailEntity> listDetailEntities = new ArrayList<>();
                            for (PinsMainEntity pinsMainEntity : pinsMainEntities) {
                                ListDetailList.ListDetailEntity listDetailEntity = new ListDetailList.ListDetailEntity();
                                listDetailEntity.setBackground(String.format(mUrlGeneralFormat, pinsMainEntity.getFile().getKey()));
                                listDetailEntity.setUrl(String.format(mUrlGeneralFormat, pinsMainEntity.getFile().getKey()));
                                listDetailEntities.add(listDetailEntity);
                            }
                            listDetailList.setListDetails(listDetailEntities);
                            return listDetailList;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .doOnNext(new Action1<ListDetailList>() {
                        @Override
                        public void call(ListDetailList listDetailList) {
                            cacheGreenDaoListDetails(listDetailList, type);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<com.soldeza.lxqw.bean.ListDetailList>() {
                        @Override
                        public void call(ListDetailList listDetailList) {
                            // Moving the counter to 2 on success makes the next load-more fetch
                            // page 2 for the same keyword. The counter is reset to 2 here on every
                            // successful refresh, however far load-more had gone before.
                            switch (type){
                                case "PHOTO_WALL":{
                                    mPhotoWall = 2;
                                    break;
                                }case "PHOTO_QUADRATIC":{
                                    mPhotoQuadratic = 2;
                                    break;
                                }case "PHOTO_PET":{
                                    mPhotoPet = 2;
                                    break;
                                }case "PHOTO_GIRL":{
                                    mPhotoGirl = 2;
                                    break;
                                }case "PHOTO_BOY":{
                                    mPhotoBoy = 2;
                                    break;
                                }
                            }
                            mCallback.onUpdateSuccessed(listDetailList.getListDetails(), false);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mCallback.onUpdateFailed(false);
                        }
                    })
            );

    }

    /**
     * 获取花瓣图片更多
     * @param type
     */
    private void queryMoreHuabanPhotoList(final String type) {
        // Reads the keyword and the current page counter together. An unmatched type falls through
        // with an empty keyword and page 1.
        String keyTemp = "";
        int pageTemp = 1;
        switch (type){
            case "PHOTO_WALL":{
                keyTemp = "旅行青蛙";
                pageTemp = mPhotoWall;
                break;
            }case "PHOTO_QUADRATIC":{
                keyTemp = "二次元最新";
                pageTemp = mPhotoQuadratic;
                break;
            }case "PHOTO_PET":{
                keyTemp = "可爱宠物";
                pageTemp = mPhotoPet;
                break;
            }case "PHOTO_GIRL":{
                keyTemp = "青春美女";
                pageTemp = mPhotoGirl;
                break;
            }case "PHOTO_BOY":{
                keyTemp = "帅哥肌肉";
                pageTemp = mPhotoBoy;
                break;
            }
        }

        final String key = keyTemp;
        final int page = pageTemp;

        // Uses the same page size of 10 but has no doOnNext. Load-more pages are therefore never
        // written to the cache, which keeps only the first page for the type.
        RxCenter.INSTANCE.getCompositeSubscription(TaskIds.photoTaskId)
                .add(AppNetWork.INSTANCE.getHuabanApi().httpsImageSearchRx(Base64.getClientInfo(), key, page, 10)
                    .flatMap(new Func1<SearchImageBean, Observable<SearchImageBean>>() {
                        @Override
                        public Observable<SearchImageBean> call(SearchImageBean searchImageBean) {
                            return ErrorHelper.getCheckNetError(searchImageBean);
                        }
                    })
                    .map(new Func1<SearchImageBean, ListDetailList>() {
                        @Override
                        public ListDetailList call(SearchImageBean searchImageBean) {
                            List<PinsMainEntity> pinsMainEntities = searchImageBean.getPins();
                            ListDetailList listDetailList = new ListDetailList();
                            List<ListDetailList.ListDetailEntity> listDetailEntities = new ArrayList<>();
                            for (PinsMainEntity pinsMainEntity : pinsMainEntities) {
                                ListDetailList.ListDetailEntity listDetailEntity = new ListDetailList.ListDetailEntity();
                                listDetailEntity.setBackground(String.format(mUrlGeneralFormat, pinsMainEntity.getFile().getKey()));
                                listDetailEntity.setUrl(String.format(mUrlGeneralFormat, pinsMainEntity.getFile().getKey()));
                                listDetailEntities.add(listDetailEntity);
                            }
                            listDetailList.setListDetails(listDetailEntities);
                            return listDetailList;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ListDetailList>() {
                        @Override
                        public void call(ListDetailList listDetailList) {
                            // Unlike strategy load-more, this counter rises even when the page
                            // comes back empty. For example, with mPhotoPet at 2, page 2 is
                            // fetched and the counter becomes 3, so the next call asks for page 3
                            // whatever page 2 held.
                            switch (type){
                                case "PHOTO_WALL":{
                                    mPhotoWall += 1;
                                    break;
                                }case "PHOTO_QUADRATIC":{
                                    mPhotoQuadratic += 1;
                                    break;
                                }case "PHOTO_PET":{
                                    mPhotoPet += 1;
                                    break;
                                }case "PHOTO_GIRL":{
                                    mPhotoGirl += 1;
                                    break;
                                }case "PHOTO_BOY":{
                                    mPhotoBoy += 1;
                                    break;
                                }
                            }
                            mCallback.onUpdateSuccessed(listDetailList.getListDetails(), true);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mCallback.onUpdateFailed(true);
                        }
                    })
            );
    }

    /**
     * 获取美女图片列表
     * @param type
     */
    public void queryPhotoGirlsList(final String type){

        // Fetches page 1 from the photo API, passing 6 as the first argument, and unwraps the
        // results list from GirlData. Each photo URL becomes an entry whose background and URL are
        // both that URL. The first page is cached under the given type, but the page counter
        // mPhoto is shared by every type.
        RxCenter.INSTANCE.getCompositeSubscription(TaskIds.photoTaskId)
                .add(AppNetWork.INSTANCE.getPhotoApi().getPhotoList(6, 1)
                    .map(new Func1<GirlData, List<PhotoGirl>>() {
                        @Override
                        public List<PhotoGirl> call(GirlData girlData) {
                            return girlData.getResults();
                        }
                    })
                    .map(new Func1<List<PhotoGirl>, ListDetailList>() {
                        @Override
                        public ListDetailList call(List<PhotoGirl> photoGirlList) {
                            ListDetailList listDetailList = new ListDetailList();
                            List<ListDetailList.ListDetailEntity> listDetailEntities = new ArrayList<>();
                            for (PhotoGirl photoGirl : photoGirlList) {
                                ListDetailList.ListDetailEntity listDetailEntity = new ListDetailList.ListDetailEntity();
                                listDetailEntity.setBackground(photoGirl.getUrl());
                                listDetailEntity.setUrl(photoGirl.getUrl());
                                listDetailEntities.add(listDetailEntity);
                            }
                            listDetailList.setListDetails(listDetailEntities);
                            return listDetailList;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .doOnNext(new Action1<ListDetailList>() {
                        @Override
                        public void call(ListDetailList listDetailList) {
                            cacheGreenDaoListDetails(listDetailList, type);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<com.soldeza.lxqw.bean.ListDetailList>() {
                        @Override
                        public void call(ListDetailList listDetailList) {
                            // Resetting mPhoto to 2 on success means the next
                            // queryMorePhotoGirlsList call continues from page 2, whatever page
                            // earlier load-more calls had reached.
                            mPhoto = 2;
                            mCallback.onUpdateSuccessed(listDetailList.getListDetails(), false);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mCallback.onUpdateFailed(false);
                        }
                    })
            );

    }

    /**
     * 获取更多美女图片列表
     * @param type
     */
    private void queryMorePhotoGirlsList(final String type){

        // mPhoto is read when this method builds the request, not when the request completes. Two
        // calls made before the first one returns therefore both ask for the same page. No cache
        // write happens on this path.
        RxCenter.INSTANCE.getCompositeSubscription(TaskIds.photoTaskId)
                .add(AppNetWork.INSTANCE.getPhotoApi().getPhotoList(6, mPhoto)
                        .map(new Func1<GirlData, List<PhotoGirl>>() {
                            @Override
                            public List<PhotoGirl> call(GirlData girlData) {
                                return girlData.getResults();
                            }
                        })
                        .map(new Func1<List<PhotoGirl>, ListDetailList>() {
                            @Override
                            public ListDetailList call(List<PhotoGirl> photoGirlList) {
                                ListDetailList listDetailList = new ListDetailList();
                                List<ListDetailList.ListDetailEntity> listDetailEntities = new ArrayList<>();

                                for (PhotoGirl photoGirl : photoGirlList) {
                                    ListDetailList.ListDetailEntity listDetailEntity = new ListDetailList.ListDetailEntity();
                                    listDetailEntity.setBackground(photoGirl.getUrl());
                                    listDetailEntity.setUrl(photoGirl.getUrl());
                                    listDetailEntities.add(listDetailEntity);
                                }
                                listDetailList.setListDetails(listDetailEntities);
                                return listDetailList;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<ListDetailList>() {
                            @Override
                            public void call(ListDetailList listDetailList) {
                                // The counter rises by one after any successful response, even an
                                // empty one, and stays unchanged after a failure.
                                mPhoto += 1;
                                mCallback.onUpdateSuccessed(listDetailList.getListDetails(), true);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mCallback.onUpdateFailed(true);
                            }
                        })
                );
    }

    /**
     * 获取列表
     * @param type 列表类型
     */
    public void queryListDetails(String type) {

        // Tests the type against the NavUtil type arrays in order and starts the first loader that
        // matches. A type found in none of them starts nothing and produces no callback. type must
        // be non-null, because equals is called on it.
        if(type.equals(NavUtil.dataTypeList[0])){
            //获取物品介绍列表
            queryItems(type);
        }else if(type.equals(NavUtil.dataTypeList[1])){
            //获取图鉴列表
            queryGifts(type);
        }else if(type.equals(NavUtil.dataTypeList[2])){
            //获取图片列表
            queryPhotos(type);
        }else if(type.equals(NavUtil.strategyTypeList[0]) || type.equals(NavUtil.strategyTypeList[1])
                    || type.equals(NavUtil.strategyTypeList[2])){
            //获取攻略列表
            queryStrategies(type);
        }else if(type.equals(NavUtil.photoTypeList[0]) || type.equals(NavUtil.photoTypeList[1])
                    || type.equals(NavUtil.photoTypeList[2]) || type.equals(NavUtil.photoTypeList[3])
                    || type.equals(NavUtil.photoTypeList[4]) ){
            //获取花瓣相册列表
            queryHuabanPhotoList(type);
        }else if(type.equals(NavUtil.newPlayerTypeList[0])){
            //获取新手指导列表
            queryNewPlayerStrategyList(type);
        }
    }

    /**
     * 获取新手攻略列表更多
     * @param type 列表类型
     */
    private void queryMoreNewPlayerStrategyList(String type) {
        // The new-player list has a single page, so load-more always reports an empty result.
        //回调
        mCallback.onUpdateSuccessed(new ArrayList<ListDetailList.ListDetailEntity>(), true);
    }

    /**
     * 获取更多攻略列表
     * @param type 列表类型
     */
    private void queryMoreStrategies(final String type){

        // The URL carries the current page counter. For example, mStrategyInfor at 3 requests the
        // page ending in -3.html. The counter is read once here, so two calls made before either
        // completes fetch the same page.
        String urlTemp = "";
        switch (type){
            case "STRATEGY_EXPERIENCE":{
                urlTemp = "http://news.4399.com/qwlx/xinde/92311-" + mStrategyExperience + ".html";
                break;
            }case "STRATEGY_ANSWER":{
                urlTemp = "http://news.4399.com/qwlx/yxwd/92377-" + mStrategyAnswer + ".html";
                break;
            }case "STRATEGY_INFOR":{
                urlTemp = "http://news.4399.com/qwlx/zixun/92310-" + mStrategyInfor + ".html";
                break;
            }default:{
                break;
            }
        }

        final String url = urlTemp;

        RxCenter.INSTANCE.getCompositeSubscription(TaskIds.listTaskId)
                .add(Observable.create(new Observable.OnSubscribe<Document>() {
                    @Override
                    public void call(Subscriber<? super Document> subscriber) {
                        // A fetch error goes to onError, as in queryStrategies, and ends in
                        // onUpdateFailed(true) on the main thread.
                        Document doc = new Document("");
                        try {
                            doc = Jsoup.connect(url).get();
                        }catch (IOException e){
                            e.printStackTrace();
                            subscriber.onError(e);
                            return;
                        }
                        subscriber.onNext(doc);
                        subscriber.onCompleted();
                    }
                })
                        .map(new Func1<Document, ListDetailList>() {
                            @Override
                            public ListDetailList call(Document doc) {
                                ListDetailList listDetailList = new ListDetailList();
                                List<ListDetailList.ListDetailEntity> listEntityList = new ArrayList<>();
                                // The size check and the loop give the same result for zero items:
                                // in both cases an empty list is returned and reported as success.
                                if(doc.select("div.listit").size() == 0){
                                    //数据为空
                                    listDetailList.setListDetails(listEntityList);
                                }else{
                                    Elements divListIt = doc.select("div.listit");

                                    for (Element listEntity : divListIt) {
                                        ListDetailList.ListDetailEntity listDetail = new ListDetailList.ListDetailEntity();

                                        listDetail.setDescription(listEntity.select("p.intro").first().text());
                                        listDetail.setTitle(listEntity.select("a").first().text());
                                        listDetail.setBackground(listEntity.select("img").first().attr("src"));
                                        listDetail.setUrl(listEntity.select("span.sp2").first().select("a").first().attr("href"));
                                        listDetail.setDate(listEntity.select("span").first().text());
                                        listDetail.setType(type);
                                        listEntityList.add(listDetail);
                                    }
                                    listDetailList.setListDetails(listEntityList);
                                }
                                return listDetailList;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<com.soldeza.lxqw.bean.ListDetailList>() {
                            @Override
                            public void call(ListDetailList listDetailList) {
                                // Leaving the counter unchanged for an empty page means the next
                                // load-more asks for the same page number again. For example, if
                                // page 4 is empty the counter stays at 4.
                                if(!listDetailList.getListDetails().isEmpty()) { //不为空才加1
                                    switch (type){
                                        case "STRATEGY_EXPERIENCE":{
                                            mStrategyExperience += 1;
                                            break;
                                        }case "STRATEGY_ANSWER":{
                                            mStrategyAnswer += 1;
                                            break;
                                        }case "STRATEGY_INFOR":{
                                            mStrategyInfor += 1;
                                            break;
                                        }
                                    }
                                }
                                // Reported with true whether or not items came back, matching
                                // onUpdateFailed(true) on the error path.
                                mCallback.onUpdateSuccessed(listDetailList.getListDetails(), true);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mCallback.onUpdateFailed(true);
                            }
                        })
                );
    }

    /**
     * 获取更多列表
     * @param type 列表类型
     */
    public void queryMoreListDetails(String type) {
        // No request starts and no counter changes for these three types. The empty success with
        // true is delivered at once, on the caller's thread. Strategy and image-search types go to
        // their load-more loaders, and any other type gets no callback.
        if(type.equals(NavUtil.dataTypeList[0]) || type.equals(NavUtil.dataTypeList[1])
                    || type.equals(NavUtil.dataTypeList[2])){
            //这些列表没有更多数据，回调空列表
            mCallback.onUpdateSuccessed(new ArrayList<ListDetailList.ListDetailEntity>(), true);
        }else if(type.equals(NavUtil.strategyTypeList[0]) || type.equals(NavUtil.strategyTypeList[1])
                    || type.equals(NavUtil.strategyTypeList[2])){
            //获取攻略列表更多
            queryMoreStrategies(type);
        }else if(type.equals(NavUtil.photoTypeList[0]) || type.equals(NavUtil.photoTypeList[1])
                || type.equals(NavUtil.photoTypeList[2]) || type.equals(NavUtil.photoTypeList[3])
                || type.equals(NavUtil.photoTypeList[4]) ){
            //获取花瓣相册列表更多
            queryMoreHuabanPhotoList(type);
        }else if(type.equals(NavUtil.newPlayerTypeList[0])){
            //获取新手指导列表
            queryMoreNewPlayerStrategyList(type);
        }
    }
}
