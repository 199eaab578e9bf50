/*
 * During ButterKnife.bind, finds R.id.rv_video_list in the source and stores it in the activity's
 * mRecyclerView, failing the bind if that view is absent; unbind sets the field back to null.
 */
package com.soldeza.lxqw.ui.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.soldeza.lxqw.R;

public class WatchedVideoListActivity$$ViewBinder<T extends WatchedVideoListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_video_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_video_list, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
