/*
 * Finds the hero screen's background image, title, description, story text and skill list in the
 * inflated view and stores them on the activity; unbind clears all five references. The list field
 * is bound to the view with id swipe_target.
 */
package com.soldeza.lxqw.ui.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.soldeza.lxqw.R;

public class HeroDetailActivity$$ViewBinder<T extends HeroDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking any of these ids fails at bind time instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_background, "field 'mBackground'");
    target.mBackground = finder.castView(view, R.id.iv_background, "field 'mBackground'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tv_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'mDescription'");
    target.mDescription = finder.castView(view, R.id.tv_description, "field 'mDescription'");
    view = finder.findRequiredView(source, R.id.tv_hero_story, "field 'mHeroStory'");
    target.mHeroStory = finder.castView(view, R.id.tv_hero_story, "field 'mHeroStory'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.swipe_target, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mBackground = null;
    target.mTitle = null;
    target.mDescription = null;
    target.mHeroStory = null;
    target.mRecyclerView = null;
  }
}
