package com.soldeza.lxqw.ui.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soldeza.lxqw.R;
import com.soldeza.lxqw.rxbus.RxManager;

/**
 * Description : 下拉刷新/上拉加载列表的Fragment基类, 首次可见时才加载
 * <p>
 * init runs in onCreate; the layout is inflated, bound and handed to initView in the first
 * onCreateView. That view is kept and handed back whenever the pager asks for the view again, so a
 * list keeps its rows, and the binding and initView's subscriptions stay until onDestroy.
 * onFragmentFirstVisible runs once, the first time the fragment is visible with its view made:
 * in a pager that is when the pager makes it the current page (setUserVisibleHint(true)),
 * outside a pager, where the hint stays true, right after its view is made.
 */
public abstract class RefreshBaseFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener {
    @Bind(R.id.swipe_refresh)
    protected SwipeToLoadLayout mSwipeRefresh;
    protected RxManager mRxManager = new RxManager();

    private View mView;
    private boolean mIsViewCreated = false;
    private boolean mIsFirstVisible = true;

    public abstract int getResourceId();

    public abstract void init();

    public abstract void initView(View view);

    public abstract void scrollToTop();

    /**
     * 首次可见时调用
     */
    protected void onFragmentFirstVisible() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mView == null) {
            mView = inflater.inflate(getResourceId(), container, false);
            ButterKnife.bind(this, mView);
            mSwipeRefresh.setOnRefreshListener(this);
            mSwipeRefresh.setOnLoadMoreListener(this);
            initView(mView);
        } else if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsViewCreated = true;
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        if (mIsFirstVisible && mIsViewCreated && getUserVisibleHint()) {
            mIsFirstVisible = false;
            onFragmentFirstVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsViewCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mRxManager.clear();
        ButterKnife.unbind(this);
    }
}
