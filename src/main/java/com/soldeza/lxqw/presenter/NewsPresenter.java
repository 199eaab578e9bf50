package com.soldeza.lxqw.presenter;

import android.app.Activity;

import com.soldeza.lxqw.bean.NewsList;
import com.soldeza.lxqw.callback.INewsView;
import com.soldeza.lxqw.callback.NewsCallback;
import com.soldeza.lxqw.interactor.NewsInteractor;

import java.util.List;

/**
 * Pages the news list and its banner; refresh and load-more share the same callbacks, told apart
 * by isAdded.
 */
public class NewsPresenter extends BasePresenter implements NewsCallback {
    private INewsView mCallback;

    public NewsPresenter(Activity activity, INewsView callback) {
        mCallback = callback;
        mInteractor = new NewsInteractor(activity, this);
    }

    public void loadNewsCache() {
        ((NewsInteractor) mInteractor).getCachedNews();
    }

    public void doRefresh() {
        ((NewsInteractor) mInteractor).queryNews();
    }

    public void doLoadMore() {
        ((NewsInteractor) mInteractor).queryMoreNews();
    }

    @Override
    public void onGetBanner(List<NewsList.NewsEntity> list) {
        mCallback.setBanner(list);
    }

    /**
     * Progress hides first; the view is handed the page even when empty, and tells the user there
     * is no more.
     */
    @Override
    public void onUpdateSuccessed(List<NewsList.NewsEntity> list, boolean isAdded) {
        mCallback.hideProgress(isAdded);
        mCallback.setNewsList(list, isAdded);
    }

    @Override
    public void onUpdateFailed(boolean isAdded) {
        mCallback.setRefreshFailed(isAdded);
        mCallback.hideProgress(isAdded);
    }

    /**
     * The cached banner and list are shown, then the cache is marked loaded.
     */
    @Override
    public void onGetCache(List<NewsList.NewsEntity> list, List<NewsList.NewsEntity> bannerList, boolean isBanner) {
        if (isBanner) {
            mCallback.setBanner(bannerList);
        }
        mCallback.setNewsList(list, false);
        mCallback.onCacheLoaded();
    }

    @Override
    public void onCacheEmpty() {
        mCallback.onCacheLoaded();
    }
}
