/*
 * Base detail page that inflates activity_base_web, colours the status bar and turns on JavaScript
 * for its web view; subclasses still supply the title through getTitleResId.
 */
package com.soldeza.lxqw.ui.Activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;

import com.soldeza.lxqw.R;

/**
 * Description : 带WebView及评论栏的详情页基类
 */
public abstract class BaseWebActivity extends BaseActivity {
    @Bind(R.id.web_view)
    WebView mWebView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_base_web;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public boolean applySystemBarDrawable() {
        return true;
    }
}
