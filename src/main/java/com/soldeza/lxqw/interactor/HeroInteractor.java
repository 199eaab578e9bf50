/*
 * Loads a hero roster and reports it through HeroCallback, either from a local greenDAO table that
 * holds it as one JSON string or by scraping a fixed web page with Jsoup. Both paths do their work
 * on the io scheduler and call the callback on the Android main thread. A successful scrape is
 * written to the cache on the io thread before it is delivered, replacing earlier rows, so a later
 * getCachedHeros reads it. Every subscription joins the RxCenter group under TaskIds.heroTaskId,
 * which destroy removes.
 */
package com.soldeza.lxqw.interactor;

import android.app.Activity;
import android.util.Log;

import com.soldeza.lxqw.MyApp;
import com.soldeza.lxqw.RxCenter;
import com.soldeza.lxqw.bean.HeroList;
import com.soldeza.lxqw.callback.HeroCallback;
import com.soldeza.lxqw.entity.GreenHero;
import com.soldeza.lxqw.greendao.GreenHeroDao;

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

public class HeroInteractor extends BaseInteractor {
    private static final String TAG = "test task id";
    /**
     * Receives every result; each call comes on the main thread because every chain ends with
     * observeOn(mainThread).
     */
    private HeroCallback mCallback;

    /**
     * Reads the activity only for a log line with its class name and task id; the activity
     * reference itself is not kept.
     */
    public HeroInteractor(Activity activity, HeroCallback callback) {
        mCallback = callback;
        Log.i(TAG, activity.getClass().getName() + ", taskId=" + activity.getTaskId());
    }

    @Override
    public void destroy() {
        // Removes the subscription group that getCachedHeros and queryHeros add their work to; how
        // running work reacts is left to RxCenter.
        RxCenter.INSTANCE.removeCompositeSubscription(TaskIds.heroTaskId);
    }

    public void getCachedHeros(){
        RxCenter.INSTANCE
                .getCompositeSubscription(TaskIds.heroTaskId)
                .add(Observable.create(new Observable.OnSubscribe<HeroList>() {
                    @Override
                    public void call(Subscriber<? super HeroList> subscriber) {
                        // Runs the database read on the io thread; a null result, meaning no
                        // cached row, is passed on as-is so the main-thread handler can report
                        // onCachedEmpty.
                        HeroList heroList = getGreenDaoHeros();
                        subscriber.onNext(heroList);
                        subscriber.onCompleted();
                    }
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<HeroList>() {
                            @Override
                            public void call(HeroList heroList) {
                                // A null list means the table had no row; any row whose JSON
                                // parses is handed over as-is, even if its hero list is empty.
                                if (heroList != null){
                                    mCallback.onGetCached(heroList.getHeros());
                                }else{
                                    mCallback.onCachedEmpty();
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // An error on the io side, such as a failing query or a JSON parse
                                // error, is reported the same way as an empty cache.
                                mCallback.onCachedEmpty();
                            }
                        })
                );
    }

    /**
     * Reads only the first row the query returns and parses its JSON with the app's shared Gson,
     * returning null when the table is empty; the query runs on the calling thread, which is io
     * when getCachedHeros calls it.
     */
    public HeroList getGreenDaoHeros(){
        HeroList heroList = null;
        GreenHeroDao greenHeroDao = MyApp.getGreenDaoHelper().getSession().getGreenHeroDao();
        List<GreenHero> greenHeroes = greenHeroDao.queryBuilder().build().list();
        if(greenHeroes != null && !greenHeroes.isEmpty()){
            heroList = MyApp.getGson().fromJson(greenHeroes.get(0).getHerolistjson(), HeroList.class);
        }
        return heroList;
    }

    private void cacheGreenDaoHeros(HeroList heroList){
        // When heroList.isEmpty() is true the existing rows stay untouched and nothing is written.
        if (!heroList.isEmpty()){
            GreenHeroDao greenHeroDao = MyApp.getGreenDaoHelper().getSession().getGreenHeroDao();
            // Clears every row before inserting, so after a write the table holds only the new
            // row, which is the one getGreenDaoHeros reads back.
            greenHeroDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
            String jsonData = MyApp.getGson().toJson(heroList);
            // A null id leaves key assignment to greenDAO.
            GreenHero greenHero = new GreenHero(null, jsonData);
            greenHeroDao.insert(greenHero);
        }
    }

    public void queryHeros() {
        String url = "http://hdl.qq.com/web20170413/innerh.html?__FUCKYOU=100";

        RxCenter.INSTANCE
                .getCompositeSubscription(TaskIds.heroTaskId)
                .add(Observable.create(new Observable.OnSubscribe<Document>() {
                    @Override
                    public void call(Subscriber<? super Document> subscriber) {
                        // A failed fetch ends in an error, so it reaches onUpdateFailed, not
                        // onUpdateSuccessed with an empty list.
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
                }).map(new Func1<Document, HeroList>() {
                    @Override
                    public HeroList call(Document document) {
                        HeroList heroList = new HeroList();

                        // Each li.oneLi is one hero card. If a card lacks any child picked with
                        // first(), that call returns null and the NullPointerException ends the
                        // stream in onUpdateFailed, so one malformed card fails the whole update.
                        Elements heroEleList = document.select("li.oneLi");
                        List<HeroList.HeroEntity> heroEntityList = new ArrayList<>();
                        for (Element heroEle : heroEleList) {
                            HeroList.HeroEntity hero = new HeroList.HeroEntity();
                            hero.setName(heroEle.select("p.pb-name").first().text());
                            // Strips the literal 更多 from the blurb text.
                            hero.setDescription(heroEle.select("p.pb-text").first().text().replace("更多", ""));
                            hero.setStory(heroEle.select("p.c-story").first().text());
                            // Prefixing http: turns a protocol-relative src such as //host/a.png
                            // into a full URL; the skill icons get the same treatment.
                            hero.setSrc("http:" + heroEle.select("img").first().attr("src"));

                            // Icons and skill texts sit in separate blocks of the card, so the
                            // icons are collected first and then paired with the skills by
                            // position.
                            List<HeroList.SkillEntity> skillIconList = new ArrayList<>();
                            Elements skillImgEleList = heroEle.select("ul.jn-list").first().select("img");
                            for (Element skillImg : skillImgEleList) {
                                HeroList.SkillEntity skillEntity = new HeroList.SkillEntity();
                                skillEntity.setSrc("http:" + skillImg.attr("src"));
                                skillIconList.add(skillEntity);
                            }

                            List<HeroList.SkillEntity> skillEntityList = new ArrayList<>();
                            Elements skillEleList = heroEle.select("div.hero").first().select("div.jn-con");
                            int skillIndex = 0;
                            for (Element skillEle : skillEleList) {
                                HeroList.SkillEntity skillEntity = new HeroList.SkillEntity();
                                skillEntity.setName(skillEle.select("h3.jn-name").first().text());
                                skillEntity.setDescription(skillEle.select("p.jn-js").first().text());
                                // Pairs the n-th skill with the n-th icon. With 4 icons and 5
                                // skill blocks, the fifth skill gets no src, and icons beyond the
                                // skill count are ignored.
                                if (skillIndex < skillIconList.size()){
                                    skillEntity.setSrc(skillIconList.get(skillIndex++).getSrc());
                                }
                                skillEntityList.add(skillEntity);
                            }

                            hero.setSkills(skillEntityList);

                            heroEntityList.add(hero);
                        }

                        heroList.setHeros(heroEntityList);
                        return heroList;
                    }
                }).subscribeOn(Schedulers.io())
                        .doOnNext(new Action1<HeroList>() {
                            @Override
                            public void call(HeroList heroList) {
                                cacheGreenDaoHeros(heroList);
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<HeroList>() {
                            @Override
                            public void call(HeroList heroList) {
                                mCallback.onUpdateSuccessed(heroList.getHeros(), false);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                mCallback.onUpdateFailed(false);
                            }
                        })
                );
    }
}
