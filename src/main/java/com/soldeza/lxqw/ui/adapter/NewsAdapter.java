/*
 * News list adapter built on CommonRecyclerAdapter, with an optional banner header. setBanner
 * copies the banner entries, turns the header on and refreshes the list. updateData replaces or
 * appends news rows. On each bind, the header's BannerHolder copies the banner into its own
 * BannerPagerAdapter, and the holder keeps the title text in step with the page shown. Banner taps
 * go out on the RxManager given to the constructor, and row taps use the base class listener.
 */
package com.soldeza.lxqw.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.soldeza.lxqw.R;
import com.soldeza.lxqw.bean.NewsList;
import com.soldeza.lxqw.rxbus.BannerItemClickEvent;
import com.soldeza.lxqw.rxbus.RxManager;

import java.util.ArrayList;
import java.util.List;

/**
 * News rows (item_list) under a banner header. A banner tap posts a BannerItemClickEvent under
 * BANNER_ITEM_CLICK on the given RxManager.
 */
public class NewsAdapter extends CommonRecyclerAdapter<NewsList.NewsEntity> {
    public static final String BANNER_ITEM_CLICK = "BANNER_ITEM_CLICK";

    private RxManager mRxManager;
    /**
     * This adapter's copy of the banner; BannerHolder.fillView reads it on every bind.
     */
    private List<NewsList.NewsEntity> mBannerList = new ArrayList<>();

    public NewsAdapter(Context context, RxManager rxManager) {
        super(context);
        mRxManager = rxManager;
    }

    /**
     * 设置轮播图，首次设置时加上头部
     */
    public void setBanner(List<NewsList.NewsEntity> bannerList) {
        mBannerList.clear();
        // addAll throws NullPointerException on a null list.
        mBannerList.addAll(bannerList);
        // The header stays on once set, even when the banner is empty; the header then shows an
        // empty pager.
        setHasHeader(true);
        notifyDataSetChanged();
    }

    /**
     * 刷新列表接口，判断是否增量更新
     *
     * @param newsEntityList
     * @param isAdd
     */
    public void updateData(List<NewsList.NewsEntity> newsEntityList, boolean isAdd) {
        // isAdd false replaces the rows; true appends. Example: 10 rows plus 10 appended gives 20,
        // while a replace with 10 leaves 10.
        if (!isAdd) {
            mData.clear();
        }
        mData.addAll(newsEntityList);
        // A full refresh, so the header is rebound and the banner copied again too.
        notifyDataSetChanged();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_HEADER) {
            view = mLayoutInflater.inflate(R.layout.news_banner, parent, false);
            return new BannerHolder(view);
        } else {
            view = mLayoutInflater.inflate(R.layout.item_list, parent, false);
            return new NewsViewHolder(view);
        }
    }

    /**
     * The base binds no data to the header, so the banner is handed to it here.
     */
    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        // super sets the click listeners and fills item rows only; the header gets fillView here,
        // and BannerHolder ignores the 0 it is passed.
        super.onBindViewHolder(holder, position);
        if (holder instanceof BannerHolder) {
            holder.fillView(0);
        }
    }

    /**
     * 轮播图：一页一张图，下方显示当前页标题
     */
    public class BannerHolder extends CommonViewHolder {

        @Bind(R.id.vp_banner)
        ViewPager mViewPager;
        @Bind(R.id.tv_banner_title)
        TextView mBannerTitle;
        /**
         * Each banner holder has its own pager adapter with its own copy of the pages.
         */
        private BannerPagerAdapter mPagerAdapter = new BannerPagerAdapter();

        public BannerHolder(View itemView) {
            super(itemView);
            // mViewPager is already bound here, because the super constructor ran
            // ButterKnife.bind.
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    showTitle(position);
                }
            });
        }

        private void showTitle(int position) {
            // Guards an index past the pages; with an empty banner, page 0 of 0 keeps whatever
            // title was shown before.
            if (position < mPagerAdapter.getCount()) {
                mBannerTitle.setText(mPagerAdapter.mPages.get(position).getTitle().trim());
            }
        }

        @Override
        public void fillView(int position) {
            // Copies the banner on every bind, so a holder that is reused shows the adapter's
            // current banner.
            mPagerAdapter.setPages(mBannerList);
            // onPageSelected does not fire for the page already shown, so its title is set here.
            showTitle(mViewPager.getCurrentItem());
        }
    }

    /**
     * Keeps its own copy of the banner, changed only together with notifyDataSetChanged as
     * ViewPager requires.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        private List<NewsList.NewsEntity> mPages = new ArrayList<>();

        void setPages(List<NewsList.NewsEntity> pages) {
            mPages.clear();
            mPages.addAll(pages);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView, as returned by instantiateItem.
            return view == object;
        }

        /**
         * Pages are rebuilt on every change, so a new banner replaces the images shown.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final NewsList.NewsEntity bannerEntity = mPages.get(position);
            // A new ImageView is made each time a page is instantiated; the placeholder shows
            // until Glide loads the background.
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(mContext).load(bannerEntity.getBackground()).placeholder(R.drawable.img_background_default).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the RxManager passed to NewsAdapter, so NewsFragment's
                    // BANNER_ITEM_CLICK subscription gets the tapped entity.
                    mRxManager.post(BANNER_ITEM_CLICK, new BannerItemClickEvent(bannerEntity));
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the ImageView that instantiateItem added to the container.
            container.removeView((View) object);
        }
    }

    public class NewsViewHolder extends CommonViewHolder {

        @Bind(R.id.iv_background)
        ImageView mBackground;
        @Bind(R.id.tv_title)
        TextView mTitle;
        @Bind(R.id.tv_description)
        TextView mDescription;

        public NewsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void fillView(int position) {
            // position is the data index, already adjusted for the header by the base class.
            NewsList.NewsEntity newsEntity = getItem(position);
            Glide.with(mContext).load(newsEntity.getBackground()).placeholder(R.drawable.img_background_default).into(mBackground);
            mTitle.setText(newsEntity.getTitle().trim());
            mDescription.setText(newsEntity.getDescription().trim());
        }
    }
}
