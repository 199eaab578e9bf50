// Stand-in for the JaydenXiao "common" library (com.jaydenxiao.common): its base activity, with the
// template methods the app overrides.
package com.jaydenxiao.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets the layout, binds the views with ButterKnife, then runs initPresenter() and initView().
 */
public abstract class BaseActivity extends AppCompatActivity {
    // Application context for helpers that take none (ToastUitl)
    private static Context sAppContext;

    public static Context getAppContext() {
        return sAppContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sAppContext = getApplicationContext();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();
}
