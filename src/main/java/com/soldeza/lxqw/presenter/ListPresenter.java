/*
 * Runs a paged list of entries of one type. loadListCache, doRefresh and doLoadMore each pass the
 * stored type to ListInteractor, which answers through ListCallback. Cached data is shown as a
 * fresh list and is followed by onCacheLoaded. Network results carry a loadmore flag, so the view
 * can tell a refresh from a paged load and stop the matching progress indicator.
 */
package com.soldeza.lxqw.presenter;

import android.app.Activity;

import com.soldeza.lxqw.bean.ListDetailList;
import com.soldeza.lxqw.callback.IListView;
import com.soldeza.lxqw.callback.ListCallback;
import com.soldeza.lxqw.interactor.ListInteractor;

import java.util.List;

public class ListPresenter extends BasePresenter implements ListCallback {
    private IListView mCallback;
    private String mType;

    public ListPresenter(Activity activity, IListView callback, String type) {
        mCallback = callback;
        mType = type;
        mInteractor = new ListInteractor(activity, this);
    }

    public void loadListCache() {
        ((ListInteractor)mInteractor).getCachedListDetails(mType);
    }

    public void doRefresh() {
        ((ListInteractor)mInteractor).queryListDetails(mType);
    }

    /**
     * The presenter keeps no page counter; choosing the next page is left to the interactor.
     */
    public void doLoadMore() {
        ((ListInteractor)mInteractor).queryMoreListDetails(mType);
    }

    @Override
    public void onCachedEmpty() {
        mCallback.onCacheLoaded();
    }

    @Override
    public void onGetCached(List<ListDetailList.ListDetailEntity> listDetailEntityList) {
        mCallback.setListDetailList(listDetailEntityList, false);
        mCallback.onCacheLoaded();
    }

    /**
     * Progress is hidden before the empty check, so a load-more that returns 0 entries still stops
     * its indicator and then shows the toast.
     */
    @Override
    public void onUpdateSuccessed(List<ListDetailList.ListDetailEntity> listDetailEntityList, boolean loadmore) {
        mCallback.hideProgress(loadmore);
        if (listDetailEntityList.isEmpty()) {
            mCallback.showNoMoreToast();
        } else{
            mCallback.setListDetailList(listDetailEntityList, loadmore);
        }
    }

    @Override
    public void onUpdateFailed(boolean loadmore) {
        mCallback.setRefreshFailed(loadmore);
        mCallback.hideProgress(loadmore);
    }
}
