/*
 * Shows one list of comments, of the kind named by the KEY_TYPE argument, and hands all loading to
 * CommentPresenter. The presenter reports back through the ICommentView callbacks. The type and
 * the optional main comment, read from the arguments in init, go to the presenter on every refresh
 * and load-more. In initView the same type decides the adapter and what the floating button does.
 * A reply tap in an ADD_TYPE list opens a new REPLY_TYPE CommentFragment with that comment as its
 * main comment. In REPLY_TYPE a reply tap opens the Cyan SDK editor instead.
 */
package com.soldeza.lxqw.ui.Fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.soldeza.lxqw.R;
import com.soldeza.lxqw.callback.ICommentView;
import com.soldeza.lxqw.presenter.CommentPresenter;
import com.soldeza.lxqw.ui.Activity.CommentPublishActivity;
import com.soldeza.lxqw.ui.Activity.ContainOneFragmentActivity;
import com.soldeza.lxqw.ui.adapter.CommentAdapter;
import com.soldeza.lxqw.util.AppConstant;
import com.soldeza.lxqw.util.ToastUtil;
import com.sohu.cyan.android.sdk.api.CyanSdk;
import com.sohu.cyan.android.sdk.entity.Comment;

import java.util.List;

import rx.functions.Action1;

public class CommentFragment extends RefreshBaseFragment implements ICommentView {
    /**
     * The argument key whose value is one of the type constants below. CommentContainerFragment
     * sets it per tab, and onCommentReplyClickListen sets it to REPLY_TYPE.
     */
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String ADD_TYPE = "ADD_TYPE";
    public static final String REPLY_TYPE = "REPLY_TYPE";
    public static final String USER_SEND_TYPE = "USER_SEND_TYPE";
    public static final String USER_REC_TYPE = "USER_REC_TYPE";
    public static final String KEY_MAIN_COMMENT = "KEY_MAIN_COMMENT";
    /**
     * Used when the arguments carry no KEY_TYPE, so a bare newInstance() behaves as an ADD_TYPE
     * list.
     */
    private String mType = ADD_TYPE;
    /**
     * Stays null unless the arguments hold a serialized Comment under KEY_MAIN_COMMENT. It is
     * passed unchanged to every presenter call.
     */
    private Comment mMainComment;

    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    private CommentAdapter mAdapter;
    private CommentPresenter mPresenter;

    public static CommentFragment newInstance() {
        return new CommentFragment();
    }

    public int getResourceId() {
        return R.layout.fragment_swipe_to_load;
    }

    @Override
    public void init() {
        // The presenter is created before the arguments are parsed. It receives mType and
        // mMainComment on each call rather than at construction.
        mPresenter = new CommentPresenter(getActivity(), this);
        if (getArguments() != null && getArguments().containsKey(KEY_MAIN_COMMENT)) {
            mMainComment = (Comment) getArguments().getSerializable(KEY_MAIN_COMMENT);
        }
        if (getArguments() != null && getArguments().containsKey(KEY_TYPE)) {
            mType = getArguments().getString(KEY_TYPE);
        }
        // Retaining the instance keeps the presenter and the parsed arguments when the activity is
        // recreated for a configuration change.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so coming back from CommentPublishActivity or from a reply
        // screen reloads the list.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }

    @Override
    protected void onFragmentFirstVisible() {
        mPresenter.doRefresh(mType, mMainComment);
    }


    public void initView(View view) {
        fab.setImageResource(R.drawable.ic_add);
        mAdapter = new CommentAdapter(getActivity(), mType);
        mAdapter.setICommentView(this);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // String switch on mType. Because default shares the ADD_TYPE branch, any unknown type
        // gets the add button. The two user lists hide the button entirely.
        switch (mType) {
            case REPLY_TYPE:
                fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click only posts an event with an empty payload. The subscriber
                        // registered just below ignores the payload and asks the presenter to add
                        // a reply to mMainComment.
                        mRxManager.post(AppConstant.COMMENT_REPLY, "");
                    }
                });
                mRxManager.on(AppConstant.COMMENT_REPLY, new Action1<Object>() {
                    @Override
                    public void call(Object msg) {
                        mPresenter.addComment(mType, mMainComment);
                    }
                });
                break;
            case ADD_TYPE:
            default:
                fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRxManager.post(AppConstant.COMMENT_ADD, "");
                    }
                });
                // This subscriber opens the publish screen whenever a COMMENT_ADD event reaches
                // this fragment's RxManager.
                mRxManager.on(AppConstant.COMMENT_ADD, new Action1<Object>() {
                    @Override
                    public void call(Object msg) {
                        CommentPublishActivity.startAction(getActivity());
                    }
                });
                break;
            case USER_SEND_TYPE:
                fab.setVisibility(View.GONE);

                break;
            case USER_REC_TYPE:
                fab.setVisibility(View.GONE);


                break;
        }

    }

    @Override
    public void onRefresh() {
        mPresenter.doRefresh(mType, mMainComment);
    }

    @Override
    public void onLoadMore() {
        mPresenter.doLoadMore(mType, mMainComment);
    }


    @Override
    public void onCommentReplyClickListen(Comment comment) {
        // Only REPLY_TYPE and ADD_TYPE react to a reply tap. In the USER_SEND_TYPE and
        // USER_REC_TYPE lists the tap does nothing.
        if (mType.equals(REPLY_TYPE)) {
            // Opens the SDK editor for the presenter's topic, replying to the tapped comment's id
            // and showing its author's nickname.
            CyanSdk.getInstance(getActivity()).editComment(getActivity(), mPresenter.getTopicId(),
                    comment.comment_id, comment.passport.nickname);
        } else if (mType.equals(ADD_TYPE)) {
            Bundle fragmentBundle = new Bundle();
            fragmentBundle.putString(KEY_TYPE, REPLY_TYPE);
            fragmentBundle.putSerializable(KEY_MAIN_COMMENT, comment);
            // The new screen is titled with R.string.comment and hosts another CommentFragment,
            // built from fragmentBundle by class name.
            ContainOneFragmentActivity.startAction(getActivity(), R.string.comment, CommentFragment.class.getName(), fragmentBundle);
        }
    }

    @Override
    public void setCommentList(List<Comment> commentList, boolean more) {
        mAdapter.updateData(commentList, more);
    }

    @Override
    public void setRefreshFailed(boolean isAdd) {
        ToastUtil.showToast(getActivity(), R.string.load_fail);
    }

    @Override
    public void hideProgress(boolean isAdd) {
        // isAdd is true when a load-more finished and false when a refresh finished. Only the
        // matching spinner is stopped.
        if (isAdd) {
            mSwipeRefresh.setLoadingMore(false);
        } else {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void setNoLogin(boolean isAdd) {
        hideProgress(isAdd);
        // The toast appears only when this fragment is the tab the user is looking at. Hidden
        // pager tabs just stop their spinner.
        if (getUserVisibleHint()) {
            ToastUtil.showToast(getActivity(), R.string.no_login);
        }
    }

    @Override
    public void scrollToTop() {
        mRecyclerView.smoothScrollToPosition(0);
    }
}
