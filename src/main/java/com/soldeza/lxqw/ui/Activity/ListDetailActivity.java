/*
 * Shows one item's detail as HTML in the inherited web view, with a Cyan comment bar under it. The
 * item's type and url arrive as Intent extras. init attaches the comment bar for that url and asks
 * ListDetailPresenter for cached content first; when the presenter reports the cache loaded
 * through onCacheLoaded, a network refresh follows. The presenter hands back HTML through
 * setListDetail and reports failures, or that there is no more content, through the toast
 * callbacks.
 */
package com.soldeza.lxqw.ui.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.soldeza.lxqw.R;
import com.soldeza.lxqw.RxCenter;
import com.soldeza.lxqw.callback.IListDetailView;
import com.soldeza.lxqw.interactor.TaskIds;
import com.soldeza.lxqw.presenter.ListDetailPresenter;
import com.soldeza.lxqw.util.ToastUtil;

public class ListDetailActivity extends BaseWebActivity implements IListDetailView {
    private ListDetailPresenter mPresenter;
    public static final String KEY_TYPE = "KEY_TYPE";
    public static final String KEY_URL = "KEY_URL";
    @Bind(R.id.ll_comment_container)
    LinearLayout mCommentLinearLayout;

    @Override
    public int getTitleResId() {
        return R.string.news_detail;
    }

    public static void startAction(Context context, String type, String url) {
        Intent intent = new Intent(context, ListDetailActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The base init runs first, before the toolbar and comment bar here are set up.
        super.init(savedInstanceState);
        mToolbar.setTitle(R.string.news_detail);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String type = getIntent().getStringExtra(KEY_TYPE);
        String url = getIntent().getStringExtra(KEY_URL);
        // The comment bar is keyed by the same url and type the presenter is given.
        mCyanSdk.addCommentToolbar(mCommentLinearLayout, url, type, "");
        mPresenter = new ListDetailPresenter(this, this, type, url);
        mPresenter.loadListCache();
    }

    @Override
    protected void onDestroy() {
        // Clears the listDetailTaskId subscription group before the base teardown.
        RxCenter.INSTANCE.removeCompositeSubscription(TaskIds.listDetailTaskId);
        super.onDestroy();
    }

    @Override
    public void setListDetail(String html) {
        // With a null base URL the page loads as about:blank, so relative links in the HTML do not
        // resolve against the site.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    @Override
    public void setRefreshFailed() {
        ToastUtil.showToast(this, R.string.load_fail);
    }

    @Override
    public void showNoMoreToast() {
        ToastUtil.showToast(this, R.string.no_more_content);
    }

    @Override
    public void onCacheLoaded() {
        // The refresh starts only after the cached copy is in place, so cached content can show
        // before fresh content arrives.
        mPresenter.doRefresh();
    }

}
