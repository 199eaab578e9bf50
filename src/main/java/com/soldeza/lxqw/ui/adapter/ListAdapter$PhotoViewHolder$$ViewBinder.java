/*
 * Binds the single iv_background view to the image field of ListAdapter.PhotoViewHolder, failing
 * with the quoted description if it is absent; unbind clears it.
 */
package com.soldeza.lxqw.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.soldeza.lxqw.R;

public class ListAdapter$PhotoViewHolder$$ViewBinder<T extends ListAdapter.PhotoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_background, "field 'mBackground'");
    target.mBackground = finder.castView(view, R.id.iv_background, "field 'mBackground'");
  }

  @Override public void unbind(T target) {
    target.mBackground = null;
  }
}
