/*
 * Looks up swipe_refresh in the fragment's layout and stores it in mSwipeRefresh, failing if the
 * id is absent. RefreshBaseFragment registers itself as the refresh and load-more listener right
 * after this bind. unbind, which runs from onDestroy, nulls the field.
 */
package com.soldeza.lxqw.ui.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soldeza.lxqw.R;

/**
 * Binds the refresh layout. Subclass binders call super.bind first, then bind their own views.
 */
public class RefreshBaseFragment$$ViewBinder<T extends RefreshBaseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefresh'");
        target.mSwipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.mSwipeRefresh = null;
    }
}
