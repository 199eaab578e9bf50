/*
 * A grid list whose setup comes entirely from its arguments: the data type, the item type, the
 * column count and an optional header layout. init reads these, with defaults, and builds a
 * ListPresenter for the type. initView uses the item type, the column count and the header to
 * build the adapter, the grid and the spacing. The presenter loads its cache when the fragment
 * first becomes visible and handles refresh and load-more. An item tap opens PhotosDetailActivity
 * when the item type is PHOTO, or ListDetailActivity otherwise.
 */
package com.soldeza.lxqw.ui.Fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.soldeza.lxqw.R;
import com.soldeza.lxqw.bean.ListDetailList;
import com.soldeza.lxqw.callback.IListView;
import com.soldeza.lxqw.presenter.ListPresenter;
import com.soldeza.lxqw.ui.Activity.ListDetailActivity;
import com.soldeza.lxqw.ui.Activity.PhotosDetailActivity;
import com.soldeza.lxqw.ui.adapter.CommonRecyclerAdapter;
import com.soldeza.lxqw.ui.adapter.ListAdapter;
import com.soldeza.lxqw.ui.widget.GridSpacingItemDecoration;
import com.soldeza.lxqw.util.AppConstant;
import com.soldeza.lxqw.util.ToastUtil;

import java.util.List;

import rx.functions.Action1;

public class ListFragment extends RefreshBaseFragment implements IListView {
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_ITEM_TYPE = "KEY_ITEM_TYPE";
    public static final String KEY_GRID_COL = "KEY_GRID_COL";
    public static final String KEY_HEADER_RES_ID = "KEY_HEADER_RES_ID";
    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    private ListAdapter mAdapter;
    private ListPresenter mPresenter;
    /**
     * Empty when no KEY_TYPE argument is given, and passed to ListPresenter as-is.
     */
    private String mType = "";
    private String mItemType = "";
    /**
     * One column unless KEY_GRID_COL is given. DataContainerFragment sets it to 3 and
     * PhotoContainerFragment sets it to 2.
     */
    private int mGridCol = 1;
    /**
     * Zero means no header. Any other value is a layout id placed at position 0.
     */
    private int mHeaderResId = 0;

    public static ListFragment newInstance() {
        return new ListFragment();
    }

    @Override
    public int getResourceId() {
        return R.layout.fragment_swipe_to_load;
    }

    @Override
    public void initView(View view) {
        mAdapter = new ListAdapter(getActivity(), mItemType);
        mAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The constant is on the left, so a null mItemType takes the else branch instead
                // of throwing.
                if ("PHOTO".equals(mItemType)) {
                    ListDetailList.ListDetailEntity listEntity = mAdapter.getItem(position);
                    PhotosDetailActivity.startAction(getActivity(), listEntity.getUrl());
                } else {
                    ListDetailList.ListDetailEntity listEntity = mAdapter.getItem(position);
                    ListDetailActivity.startAction(getActivity(), listEntity.getType(),
                            listEntity.getUrl());
                }

            }

            @Override
            public void onHeaderClick() {

            }

            @Override
            public void onFooterClick() {

            }
        });
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), mGridCol);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With a header, position 0 spans the full row and every other item takes one
                // span. For example, with mGridCol 3 the header fills the first row and items 1, 2
                // and 3 share the next one. Without a header every item takes one span.
                return (mHeaderResId != 0 && position == 0) ? mGridCol : 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        if (mHeaderResId != 0) {
            mAdapter.setHeadLayoutId(mHeaderResId);
        }
        // Uses the same column count as the layout manager, so spacing follows the real grid.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(mGridCol, 5, true));

        mRecyclerView.setAdapter(mAdapter);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only posts an event. The subscriber below does the scrolling, on any
                // LISTDETAIL_LIST_TO_TOP event that reaches this fragment's RxManager.
                mRxManager.post(AppConstant.LISTDETAIL_LIST_TO_TOP, "");
            }
        });
        mRxManager.on(AppConstant.LISTDETAIL_LIST_TO_TOP, new Action1<Object>() {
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
        // Each argument replaces its default only when the key is present.
        if (getArguments() != null && getArguments().containsKey(KEY_TYPE)) {
            mType = getArguments().getString(KEY_TYPE);
        }

        if (getArguments() != null && getArguments().containsKey(KEY_ITEM_TYPE)) {
            mItemType = getArguments().getString(KEY_ITEM_TYPE);
        }
        if (getArguments() != null && getArguments().containsKey(KEY_GRID_COL)) {
            mGridCol = getArguments().getInt(KEY_GRID_COL);
        }
        if (getArguments() != null && getArguments().containsKey(KEY_HEADER_RES_ID)) {
            mHeaderResId = getArguments().getInt(KEY_HEADER_RES_ID);
        }
        // Built after mType is read, so the presenter gets the type from the arguments, or the
        // empty default.
        mPresenter = new ListPresenter(getActivity(), this, mType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }

    @Override
    protected void onFragmentFirstVisible() {
        mPresenter.loadListCache();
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
    public void setListDetailList(List<ListDetailList.ListDetailEntity> list, boolean more) {
        mAdapter.updateData(list, more);
    }

    public void showNoMoreToast() {
        ToastUtil.showToast(getActivity(), R.string.no_more_content);
    }

    @Override
    public void setRefreshFailed(boolean isAdd) {
        ToastUtil.showToast(getActivity(), R.string.load_fail);
        // Stops the spinner that matches isAdd, so a failed load does not leave it running.
        hideProgress(isAdd);
    }

    @Override
    public void hideProgress(boolean isAdd) {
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
