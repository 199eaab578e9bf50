/*
 * Presenter-driven news screen. init creates the presenter in onCreate. initView wires the
 * adapter, row and banner clicks, and the scroll-to-top bus message. The first time the fragment
 * becomes visible, the presenter loads cached news. The presenter then calls back into setBanner,
 * setNewsList, onCacheLoaded, hideProgress and setRefreshFailed. Pull-to-refresh and load-more
 * gestures reach the presenter through onRefresh and onLoadMore.
 */
package com.soldeza.lxqw.ui.Fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.soldeza.lxqw.R;
import com.soldeza.lxqw.bean.NewsList;
import com.soldeza.lxqw.callback.INewsView;
import com.soldeza.lxqw.presenter.NewsPresenter;
import com.soldeza.lxqw.rxbus.BannerItemClickEvent;
import com.soldeza.lxqw.ui.Activity.ListDetailActivity;
import com.soldeza.lxqw.ui.adapter.CommonRecyclerAdapter;
import com.soldeza.lxqw.ui.adapter.NewsAdapter;
import com.soldeza.lxqw.ui.widget.GridSpacingItemDecoration;
import com.soldeza.lxqw.util.AppConstant;
import com.soldeza.lxqw.util.NavUtil;
import com.soldeza.lxqw.util.ToastUtil;

import java.util.List;

import rx.functions.Action1;

/**
 * 新闻：轮播图加新闻列表，先显示缓存再刷新，可加载更多。新闻或轮播图点击打开详情页
 */
public class NewsFragment extends RefreshBaseFragment implements INewsView {
    /**
     * Filled by NewsFragment$$ViewBinder after the base binder has set mSwipeRefresh.
     */
    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    private NewsAdapter mAdapter;
    private NewsPresenter mPresenter;

    /**
     * Takes no arguments; NewsFragment reads none.
     */
    public static NewsFragment newInstance() {
        return new NewsFragment();
    }

    @Override
    public int getResourceId() {
        return R.layout.fragment_swipe_to_load;
    }

    @Override
    public void init() {
        // Runs from onCreate, before any view exists.
        mPresenter = new NewsPresenter(getActivity(), this);
    }

    @Override
    public void initView(View view) {
        // Gets this fragment's RxManager, so banner taps posted by the adapter reach the
        // subscription registered below.
        mAdapter = new NewsAdapter(getActivity(), mRxManager);
        mAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // CommonRecyclerAdapter passes the data position here, with the banner header
                // already subtracted.
                NewsList.NewsEntity newsEntity = mAdapter.getItem(position);
                // Rows and banner pages both open the detail screen with the first entry of
                // newsTypeList and the entity's url.
                ListDetailActivity.startAction(getActivity(), NavUtil.newsTypeList[0], newsEntity.getUrl());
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
        mRecyclerView.setAdapter(mAdapter);

        // Registered once, because initView runs only when the view is first made;
        // RefreshBaseFragment.onDestroy clears it.
        mRxManager.on(NewsAdapter.BANNER_ITEM_CLICK, new Action1<Object>() {
            @Override
            public void call(Object event) {
                NewsList.NewsEntity bannerEntity = ((BannerItemClickEvent) event).mBannerEntity;
                ListDetailActivity.startAction(getActivity(), NavUtil.newsTypeList[0], bannerEntity.getUrl());
            }
        });
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fab posts on the bus instead of scrolling directly; the subscription below
                // receives the message and scrolls.
                mRxManager.post(AppConstant.NEWS_LIST_TO_TOP, "");
            }
        });
        mRxManager.on(AppConstant.NEWS_LIST_TO_TOP, new Action1<Object>() {
            @Override
            public void call(Object msg) {
                scrollToTop();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy has already cleared the bus subscriptions and unbound the views before
        // the presenter is destroyed.
        mPresenter.destroy();
    }

    @Override
    protected void onFragmentFirstVisible() {
        // Starts the load chain with cached data; onCacheLoaded follows once the cache is in.
        mPresenter.loadNewsCache();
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
    public void setBanner(List<NewsList.NewsEntity> list) {
        mAdapter.setBanner(list);
    }

    /**
     * An empty page keeps the list shown and says there is no more.
     */
    @Override
    public void setNewsList(List<NewsList.NewsEntity> list, boolean isLoadAdapter) {
        // An empty list only shows a toast and never touches the adapter, so even an empty refresh
        // keeps the rows already shown.
        if (list.isEmpty()) {
            ToastUtil.showToast(getActivity(), R.string.no_more_content);
        } else {
            mAdapter.updateData(list, isLoadAdapter);
        }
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
        // Position 0 is the banner header once setBanner has run; otherwise it is the first news
        // row.
        mRecyclerView.smoothScrollToPosition(0);
    }
}
