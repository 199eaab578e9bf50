/*
 * Attaches HeroFragment's recycler view, floating button and swipe-to-load layout to views from
 * the inflated layout. This happens after the parent binder has attached the RefreshBaseFragment
 * fields. It nulls all three on unbind so no view is kept afterwards.
 */
package com.soldeza.lxqw.ui.Fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.soldeza.lxqw.R;

public class HeroFragment$$ViewBinder<T extends HeroFragment> extends RefreshBaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
        // swipe_refresh is required as well, so the layout must contain a SwipeToLoadLayout with
        // that id besides swipe_target and fab.
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeToLoadLayout'");
        target.mSwipeToLoadLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeToLoadLayout'");
    }

    @Override
    public void unbind(T target) {
        // The parent fields are released before this fragment's own three references are cleared.
        super.unbind(target);
        target.mRecyclerView = null;
        target.fab = null;
        target.mSwipeToLoadLayout = null;
    }

}
