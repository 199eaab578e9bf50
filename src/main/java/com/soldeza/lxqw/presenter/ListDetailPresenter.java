/*
 * Shows one item's detail as HTML. The type and url given at construction go to every
 * ListDetailInteractor call: first the cache through loadListCache, then a network refresh through
 * doRefresh. Results come back through ListDetailCallback and go to IListDetailView.
 */
package com.soldeza.lxqw.presenter;

import android.app.Activity;

import com.soldeza.lxqw.callback.IListDetailView;
import com.soldeza.lxqw.callback.ListDetailCallback;
import com.soldeza.lxqw.interactor.ListDetailInteractor;

public class ListDetailPresenter extends BasePresenter implements ListDetailCallback {
    private IListDetailView mCallback;
    private String mType;
    private String mUrl;

    public ListDetailPresenter(Activity activity, IListDetailView callback, String type, String url) {
        mCallback = callback;
        mType = type;
        mUrl = url;
        mInteractor = new ListDetailInteractor(activity, this);
    }

    public void loadListCache() {
        ((ListDetailInteractor)mInteractor).getCachedListDetail(mType, mUrl);
    }

    public void doRefresh() {
        ((ListDetailInteractor)mInteractor).queryListDetail(mType, mUrl);
    }

    @Override
    public void onCachedEmpty() {
        mCallback.onCacheLoaded();
    }

    @Override
    public void onGetCached(String html) {
        mCallback.setListDetail(html);
        mCallback.onCacheLoaded();
    }

    /**
     * An empty HTML string shows the no-more toast and does not replace the detail already shown.
     */
    @Override
    public void onUpdateSuccessed(String html) {
        if (html.isEmpty()) {
            mCallback.showNoMoreToast();
        } else{
            mCallback.setListDetail(html);
        }
    }

    @Override
    public void onUpdateFailed() {
        mCallback.setRefreshFailed();
    }
}
