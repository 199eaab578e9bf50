/*
 * Extends the web-page binder: bind lets the base bind its fields first, then adds the comment
 * container; unbind clears the base fields and then that container.
 */
package com.soldeza.lxqw.ui.Activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.soldeza.lxqw.R;

public class ListDetailActivity$$ViewBinder<T extends com.soldeza.lxqw.ui.Activity.ListDetailActivity> extends com.soldeza.lxqw.ui.Activity.BaseWebActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_comment_container, "field 'mCommentLinearLayout'");
    target.mCommentLinearLayout = finder.castView(view, R.id.ll_comment_container, "field 'mCommentLinearLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mCommentLinearLayout = null;
  }
}
