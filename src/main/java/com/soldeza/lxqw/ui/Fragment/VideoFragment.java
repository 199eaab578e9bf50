/*
 * Presenter-driven list of one video type. init reads the type from the arguments and creates the
 * presenter with it. initView wires the adapter, the row clicks and the scroll-to-top bus message.
 * On first visibility the presenter loads cached videos, then calls back into setVideoList,
 * showNoMoreToast, onCacheLoaded, hideProgress and setRefreshFailed. Refresh and load-more
 * gestures are forwarded to the presenter.
 */
package com.soldeza.lxqw.ui.Fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.soldeza.lxqw.R;
import com.soldeza.lxqw.bean.VideoList;
import com.soldeza.lxqw.callback.IVideoView;
import com.soldeza.lxqw.presenter.VideoPresenter;
import com.soldeza.lxqw.ui.adapter.CommonRecyclerAdapter;
import com.soldeza.lxqw.ui.adapter.VideoAdapter;
import com.soldeza.lxqw.ui.widget.GridSpacingItemDecoration;
import com.soldeza.lxqw.util.AppConstant;
import com.soldeza.lxqw.util.ToastUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * 一种类型的视频列表（KEY_TYPE 为 NavUtil.videoTypeList 中的类型）。点击记入观看记录并打开视频链接
 */
public class VideoFragment extends RefreshBaseFragment implements IVideoView {
    /**
     * Argument key; VideoContainerFragment sets it to an entry of videoTypeList.
     */
    public static final String KEY_TYPE = "KEY_TYPE";
    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    private VideoAdapter mAdapter;
    private VideoPresenter mPresenter;
    /**
     * Stays "" when the fragment has no arguments or lacks the key, and the presenter then gets
     * "".
     */
    private String mType = "";

    @Override
    public int getResourceId() {
        return R.layout.fragment_swipe_to_load;
    }

    @Override
    public void init() {
        // init runs in onCreate, after the pager has already set this fragment's arguments.
        if (getArguments() != null && getArguments().containsKey(KEY_TYPE)) {
            mType = getArguments().getString(KEY_TYPE);
        }
        mPresenter = new VideoPresenter(getActivity(), this, mType);
    }

    @Override
    public void initView(View view) {
        mAdapter = new VideoAdapter(getActivity());
        mAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VideoList.VideoEntity videoEntity = mAdapter.getItem(position);
                // The watch is recorded before the link is handed to any app that views it.
                mPresenter.watchVideo(videoEntity);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(videoEntity.getLink())));
            }

            @Override
            public void onHeaderClick() {

            }

            @Override
            public void onFooterClick() {

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, 5, true));
        // initView runs only once per fragment instance, so the decoration is added once.
        mRecyclerView.setAdapter(mAdapter);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses its own key, so this fab triggers only the VIDEO_LIST_TO_TOP subscription
                // below and not the news one.
                mRxManager.post(AppConstant.VIDEO_LIST_TO_TOP, "");
            }
        });
        mRxManager.on(AppConstant.VIDEO_LIST_TO_TOP, new Action1<Object>() {
            @Override
            public void call(Object msg) {
                scrollToTop();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy clears the bus subscriptions and unbinds the views before the presenter
        // goes.
        mPresenter.destroy();
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Each tab loads its cache only when it first becomes the current page, not when the pager
        // creates it.
        mPresenter.loadVideoCache();
    }

    @Override
    public void onRefresh() {
        mPresenter.doRefresh();
    }

    @Override
    public void onLoadMore() {
        mPresenter.doLoadMore();
    }

    @Override
    public void setVideoList(List<VideoList.VideoEntity> list, boolean isLoadAdapter) {
        // Every list goes to the adapter, an empty one included; the presenter reports the end
        // through showNoMoreToast instead.
        mAdapter.updateData(list, isLoadAdapter);
    }

    @Override
    public void showNoMoreToast() {
        ToastUtil.showToast(getActivity(), R.string.no_more_content);
    }

    @Override
    public void setRefreshFailed(boolean isAddMore) {
        ToastUtil.showToast(getActivity(), R.string.load_fail);
    }

    @Override
    public void hideProgress(boolean isAddMore) {
        // The flag picks which spinner to stop: load-more at the bottom or refresh at the top.
        if (isAddMore) {
            mSwipeRefresh.setLoadingMore(false);
        } else {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onCacheLoaded() {
        // Posted, so the refresh starts in a later UI loop pass rather than during this call.
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void scrollToTop() {
        mRecyclerView.smoothScrollToPosition(0);
    }
}
