/*
 * Generated binding that fills ProfileActivity's pull-to-zoom scroll view field from the layout
 * when bind runs, and clears it again in unbind.
 */
package com.soldeza.lxqw.ui.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;
import com.soldeza.lxqw.R;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.pull_to_zoom_scroll_view, "field 'mZoomScrollViewEx'");
        target.mZoomScrollViewEx = finder.castView(view, R.id.pull_to_zoom_scroll_view, "field 'mZoomScrollViewEx'");
    }

    @Override
    public void unbind(T target) {

        // Dropping the reference lets the view be released once the activity is unbound.
        target.mZoomScrollViewEx = null;
    }
}
