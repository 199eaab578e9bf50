/*
 * Shows a three-column grid of hero entries and hands loading to HeroPresenter through the
 * IHeroView callbacks. init builds the presenter with a data type taken from the tab position.
 * initView sets up the grid and asks the presenter for cached data, and onCacheLoaded then shows
 * the refresh spinner. Load-more is switched off. The floating button scrolls to the top by way of
 * an RxManager event, and tapping an item opens HeroDetailActivity with that entry.
 */
package com.soldeza.lxqw.ui.Fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soldeza.lxqw.R;
import com.soldeza.lxqw.bean.HeroList;
import com.soldeza.lxqw.callback.IHeroView;
import com.soldeza.lxqw.presenter.HeroPresenter;
import com.soldeza.lxqw.ui.Activity.HeroDetailActivity;
import com.soldeza.lxqw.ui.adapter.CommonRecyclerAdapter;
import com.soldeza.lxqw.ui.adapter.HeroAdapter;
import com.soldeza.lxqw.ui.widget.GridSpacingItemDecoration;
import com.soldeza.lxqw.util.AppConstant;
import com.soldeza.lxqw.util.NavUtil;
import com.soldeza.lxqw.util.ToastUtil;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.util.List;

import rx.functions.Action1;

public class HeroFragment extends RefreshBaseFragment implements IHeroView {
    @Bind(R.id.swipe_refresh)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    private HeroAdapter mAdapter;
    private HeroPresenter mPresenter;


    public int getResourceId() {
        return R.layout.fragment_swipe_to_load;
    }

    public void initView(View view) {
        mAdapter = new HeroAdapter(getActivity());
        mAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The clicked position is turned into an entry through the adapter, and that entry
                // is handed to the detail screen.
                HeroList.HeroEntity heroEntity = mAdapter.getItem(position);
                HeroDetailActivity.startAction(getActivity(), heroEntity);
            }

            @Override
            public void onHeaderClick() {

            }

            @Override
            public void onFooterClick() {

            }
        });

        // Three spans, matching the span count given to GridSpacingItemDecoration on the next
        // line.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 5, true));
        mRecyclerView.setAdapter(mAdapter);
        // Relies on init having created mPresenter before initView runs.
        mPresenter.loadCache();
        // Load-more is disabled, which is why onLoadMore below is empty.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRxManager.post(AppConstant.HERO_LIST_TO_TOP, "");
            }
        });
        mRxManager.on(AppConstant.HERO_LIST_TO_TOP, new Action1<Object>() {
            @Override
            public void call(Object msg) {
                scrollToTop();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void init() {
        // The position is read from the arguments of the pager item. It indexes
        // NavUtil.dataTypeList, so it must be below that array's length.
        int position = FragmentPagerItem.getPosition(getArguments());
        String type = NavUtil.dataTypeList[position];
        mPresenter = new HeroPresenter(getActivity(), this, type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }

    @Override
    protected void onFragmentFirstVisible() {
        mPresenter.loadCache();
    }

    @Override
    public void onRefresh() {
        mPresenter.doRefresh();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onCacheLoaded() {
        // Posting queues setRefreshing(true) on the UI thread behind the current work, instead of
        // changing the layout inside the presenter's callback.
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
            }
        });
    }


    @Override
    public void setHeroList(List<HeroList.HeroEntity> list, boolean more) {
        mAdapter.updateData(list, more);
    }

    public void showNoMoreToast() {
        ToastUtil.showToast(getActivity(), R.string.no_more_content);
    }

    public void setRefreshFailed(boolean isAdd) {
        ToastUtil.showToast(getActivity(), R.string.load_fail);
    }

    public void hideProgress(boolean isAdd) {
        // isAdd is true for a finished load-more and false for a finished refresh.
        if (isAdd) {
            mSwipeRefresh.setLoadingMore(false);
        } else {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void scrollToTop() {
        mRecyclerView.smoothScrollToPosition(0);
    }
}
