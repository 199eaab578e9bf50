/*
 * Looks up the tab strip and pager by id in the fragment's layout and stores them in
 * BaseSmartTabFragment's fields. findRequiredView fails when an id is absent, so
 * fragment_smart_tab must hold both. unbind nulls both fields, and onDestroyView calls it, so the
 * fragment keeps no references to views it no longer shows.
 */
package com.soldeza.lxqw.ui.Fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.soldeza.lxqw.R;

/**
 * Binds the tab strip and the pager. Subclass binders call super.bind first.
 */
public class BaseSmartTabFragment$$ViewBinder<T extends BaseSmartTabFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.smart_tab_layout, "field 'mSmartTabLayout'");
        target.mSmartTabLayout = finder.castView(view, R.id.smart_tab_layout, "field 'mSmartTabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    }

    @Override
    public void unbind(T target) {
        target.mSmartTabLayout = null;
        target.mViewPager = null;
    }
}
