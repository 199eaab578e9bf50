package com.soldeza.lxqw.ui.Activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.soldeza.lxqw.R;

/**
 * Binds the web view. Subclass binders call super.bind first, then bind their own views.
 */
public class BaseWebActivity$$ViewBinder<T extends com.soldeza.lxqw.ui.Activity.BaseWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
