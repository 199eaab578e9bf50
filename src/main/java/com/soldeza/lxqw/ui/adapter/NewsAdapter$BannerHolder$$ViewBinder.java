/*
 * Called from the CommonViewHolder constructor to fill the banner holder's pager and title from
 * the news_banner row. It fails if either id is absent, and it runs before BannerHolder's
 * constructor body sets the pager's adapter. unbind nulls both fields.
 */
package com.soldeza.lxqw.ui.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldeza.lxqw.R;

/**
 * Binds the banner pager and its title; both ids are required.
 */
public class NewsAdapter$BannerHolder$$ViewBinder<T extends NewsAdapter.BannerHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_banner, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_banner, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_banner_title, "field 'mBannerTitle'");
    target.mBannerTitle = finder.castView(view, R.id.tv_banner_title, "field 'mBannerTitle'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mBannerTitle = null;
  }
}
