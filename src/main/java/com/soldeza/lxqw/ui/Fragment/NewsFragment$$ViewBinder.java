/*
 * Extends the refresh-fragment binder. super.bind sets mSwipeRefresh first, then this binder fills
 * the news list from swipe_target and the scroll-to-top button from fab, and findRequiredView
 * fails if either id is absent. unbind clears the base field first, then these two.
 */
package com.soldeza.lxqw.ui.Fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.soldeza.lxqw.R;

/**
 * Binds the list and the fab after the base class's views.
 */
public class NewsFragment$$ViewBinder<T extends NewsFragment> extends RefreshBaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRecyclerView = null;
        target.fab = null;
    }
}
