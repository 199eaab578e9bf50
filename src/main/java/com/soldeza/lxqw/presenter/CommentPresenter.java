/*
 * Connects a comment screen to a CommentInteractor. View requests go to the interactor, which
 * answers through the CommentCallback methods this class implements, and each answer is passed on
 * to the ICommentView. The loadmore flag passes through unchanged, so the view can tell a refresh
 * from a paged load.
 */
package com.soldeza.lxqw.presenter;

import android.app.Activity;

import com.soldeza.lxqw.callback.CommentCallback;
import com.soldeza.lxqw.callback.ICommentView;
import com.soldeza.lxqw.interactor.CommentInteractor;
import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.List;

public class CommentPresenter extends BasePresenter implements CommentCallback {
    private ICommentView mCallback;

    /**
     * The interactor gets this presenter as its callback, so its results arrive on the overridden
     * methods below.
     */
    public CommentPresenter (Activity activity, ICommentView callback) {
        mInteractor = new CommentInteractor(activity, this);
        mCallback = callback;
    }

    public void addComment(String content, Comment replyCmt) {
        ((CommentInteractor)mInteractor).addComment(content, replyCmt);
    }

    public long getTopicId() {
        return ((CommentInteractor)mInteractor).getTopicId();
    }

    /**
     * Refresh and load-more take the same url and main comment; they differ only in which
     * interactor query they call.
     */
    public void doRefresh(String url, Comment mainComment) {
        ((CommentInteractor) mInteractor).queryComment(url, mainComment);
    }

    public void doLoadMore(String url, Comment mainComment) {
        ((CommentInteractor) mInteractor).queryMoreComment(url, mainComment);
    }

    /**
     * Reports the failure before hiding progress, both for the same loadmore mode.
     */
    @Override
    public void onUpdateFailed(boolean loadmore) {
        mCallback.setRefreshFailed(loadmore);
        mCallback.hideProgress(loadmore);
    }

    @Override
    public void onNoSignIn(boolean loadmore) {
        mCallback.setNoLogin(loadmore);
    }

    @Override
    public void onUpdateSuccessed(List<Comment> commentList, boolean loadmore) {
        mCallback.setCommentList(commentList, loadmore);
        mCallback.hideProgress(loadmore);
    }
}
