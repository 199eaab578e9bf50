/*
 * Runs a hero list screen in two phases. loadCache asks the HeroInteractor for stored entries, and
 * doRefresh queries fresh ones. Results return through HeroCallback and are passed to IHeroView.
 * Both cache outcomes end in onCacheLoaded, so the view learns the cache phase is over whether or
 * not any entries existed.
 */
package com.soldeza.lxqw.presenter;

import android.app.Activity;

import com.soldeza.lxqw.bean.HeroList;
import com.soldeza.lxqw.callback.HeroCallback;
import com.soldeza.lxqw.callback.IHeroView;
import com.soldeza.lxqw.interactor.HeroInteractor;

import java.util.List;

public class HeroPresenter extends BasePresenter implements HeroCallback {
    private IHeroView mCallback;
    private String mType;

    public HeroPresenter(Activity activity, IHeroView callback, String type) {
        mCallback = callback;
        mType = type;
        mInteractor = new HeroInteractor(activity, this);
    }

    public void loadCache() {
        ((HeroInteractor)mInteractor).getCachedHeros();
    }

    public void doRefresh() {
        ((HeroInteractor)mInteractor).queryHeros();
    }

    @Override
    public void onCachedEmpty() {
        mCallback.onCacheLoaded();
    }

    /**
     * Cached entries are set with loadmore false, so they are shown as a fresh list and not added
     * to an existing one.
     */
    @Override
    public void onGetCached(List<HeroList.HeroEntity> heroEntityList) {
        mCallback.setHeroList(heroEntityList, false);
        mCallback.onCacheLoaded();
    }

    /**
     * Progress is hidden first. A result with zero entries then shows the no-more toast and leaves
     * the shown list untouched.
     */
    @Override
    public void onUpdateSuccessed(List<HeroList.HeroEntity> heroEntityList, boolean loadmore) {
        mCallback.hideProgress(loadmore);
        if (heroEntityList.isEmpty()) {
            mCallback.showNoMoreToast();
        } else{
            mCallback.setHeroList(heroEntityList, loadmore);
        }
    }

    @Override
    public void onUpdateFailed(boolean loadmore) {
        mCallback.setRefreshFailed(loadmore);
        mCallback.hideProgress(loadmore);
    }
}
