/*
 * Hosts a single fragment chosen by class name, with an optional toolbar title and argument
 * bundle, all passed through the launch Intent. startAction packs the three values, and init reads
 * them back and hides the toolbar when the title is 0. init then finds or builds the fragment and
 * shows it in fl_content. The fragment is tagged with its class name, so a later lookup through
 * the fragment manager finds the same instance instead of creating another.
 */
package com.soldeza.lxqw.ui.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.soldeza.lxqw.R;
import com.soldeza.lxqw.ui.Fragment.NewsFragment;

/**
 * Description : 只放一个Fragment的包含Activity
 */
public class ContainOneFragmentActivity extends BaseActivity {
    private static final String TITLERESID = "TITLERESID";
    private static final String FRAGMENTNAME = "FRAGMENTNAME";
    private static final String FRAGMENTBUNDLE = "FRAGMENTBUNDLE";

    /**
     * 0 means no title; getTitleResId reports this field, which init fills from the Intent.
     */
    private int mTitleResId = 0;
    private String mFragmentName;
    private Bundle mFragmentBundle;

    @Override
    public boolean applySystemBarDrawable() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_photo_contain;
    }

    @Override
    public int getTitleResId() {
        return mTitleResId;
    }

    /**
     * @param titleResId     Activity的标题, 0为隐藏toolbar
     * @param fragmentName   要显示的fragment的包名路径
     * @param fragmentBundle fragment的参数
     */
    public static void startAction(Context context, int titleResId, String fragmentName, Bundle fragmentBundle) {
        // Launches only for a non-negative title and a name other than ""; otherwise the call does
        // nothing.
        if (titleResId >= 0 && !"".equals(fragmentName)) {
            Intent intent = new Intent(context, ContainOneFragmentActivity.class);
            intent.putExtra(TITLERESID, titleResId);
            intent.putExtra(FRAGMENTNAME, fragmentName);
            if (fragmentBundle != null) {
                intent.putExtra(FRAGMENTBUNDLE, fragmentBundle);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mTitleResId = getIntent().getIntExtra(TITLERESID, 0);
        mFragmentName = getIntent().getStringExtra(FRAGMENTNAME);
        // The bundle was stored with putExtra and is read back as a Parcelable, which Bundle is;
        // it is null when startAction was given none.
        mFragmentBundle = getIntent().getParcelableExtra(FRAGMENTBUNDLE);

        if (mTitleResId == 0) {
            // 隐藏标题
            mToolbar.setVisibility(View.GONE);
        } else {
            getSupportActionBar().setTitle(mTitleResId);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Fragment fragment = getFragmentByName(mFragmentName);
        showFragment(fragment);
    }

    private void showFragment(Fragment fragmentToShow) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A fragment that is already attached, for instance one restored after recreation, is only
        // shown, so it is not added a second time.
        if (fragmentToShow.isAdded()) {
            ft.show(fragmentToShow).commit();
        } else {
            ft.add(R.id.fl_content, fragmentToShow, mFragmentName).commit();
        }
    }

    private Fragment getFragmentByName(String fragmentName) {
        // Reflection needs a public no-argument constructor. The bundle is applied only to a
        // freshly built fragment, not to a reused one or to the fallback.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentName);
        if (fragment == null) {
            try {
                fragment = (Fragment) Class.forName(fragmentName).newInstance();
                if (mFragmentBundle != null)
                    fragment.setArguments(mFragmentBundle);
            } catch (Exception e) {
                fragment = NewsFragment.newInstance(); //Fragment无法创建时退回显示NewsFragment
            }
        }
        return fragment;
    }
}
