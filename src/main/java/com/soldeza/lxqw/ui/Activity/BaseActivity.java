package com.soldeza.lxqw.ui.Activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.soldeza.lxqw.R;
import com.soldeza.lxqw.rxbus.RxManager;
import com.sohu.cyan.android.sdk.api.CyanSdk;

/**
 * Description : Activity基类
 * <p>
 * onCreate sets the layout, binds it with ButterKnife, makes R.id.toolbar (when the layout has
 * one) the action bar with a back arrow and the title, then calls init.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * null when the layout has no R.id.toolbar.
     */
    protected Toolbar mToolbar;
    protected CyanSdk mCyanSdk;
    protected RxManager mRxManager;

    public abstract int getLayoutResId();

    /**
     * 0 keeps the default title.
     */
    public abstract int getTitleResId();

    public abstract void init(Bundle savedInstanceState);

    /**
     * true colours the status bar with the main colour.
     */
    public abstract boolean applySystemBarDrawable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxManager = new RxManager();
        mCyanSdk = CyanSdk.getInstance(this);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (getTitleResId() != 0) {
                getSupportActionBar().setTitle(getTitleResId());
            }
        }
        if (applySystemBarDrawable() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.main_color));
        }
        init(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        mRxManager.clear();
    }
}
