/*
 * Looks up each of the three ids in the row view, casts the view to the field's type and stores it
 * on the holder; a missing id or a wrong view type fails binding with a message naming the field.
 */
package com.soldeza.lxqw.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldeza.lxqw.R;

/**
 * Binds the thumbnail, title and description of a video row; all three ids are required.
 */
public class VideoAdapter$VideoViewHolder$$ViewBinder<T extends VideoAdapter.VideoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_background, "field 'mBackground'");
    target.mBackground = finder.castView(view, R.id.iv_background, "field 'mBackground'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mDescription'");
    target.mDescription = finder.castView(view, R.id.tv_description, "field 'mDescription'");
  }

  /**
   * Nulling the fields drops the holder's hold on the row's views once unbound.
   */
  @Override public void unbind(T target) {
    target.mBackground = null;
    target.mTitle = null;
    target.mDescription = null;
  }
}
