/*
 * Finds the three views a skill row needs by resource id and stores them, cast to their field
 * types, in the holder. unbind clears the same fields.
 */
package com.soldeza.lxqw.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldeza.lxqw.R;

public class SkillAdapter$SkillViewHolder$$ViewBinder<T extends SkillAdapter.SkillViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, using the field description in its error
    // message.
    view = finder.findRequiredView(source, R.id.iv_background, "field 'mBackground'");
    target.mBackground = finder.castView(view, R.id.iv_background, "field 'mBackground'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mDescription'");
    target.mDescription = finder.castView(view, R.id.tv_description, "field 'mDescription'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mBackground = null;
    target.mTitle = null;
    target.mDescription = null;
  }
}
