/*
 * Builds one tab per category from NavUtil in a ViewPager linked to a SmartTabLayout, and opens
 * the profile, hero, photo and new-player screens from the options menu. Fragments are named by
 * class name strings and resolved by reflection, so each name NavUtil gives must be a Fragment
 * class present in the app.
 */
package com.soldeza.lxqw.ui.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.soldeza.lxqw.R;
import com.soldeza.lxqw.ui.Fragment.HeroFragment;
import com.soldeza.lxqw.ui.Fragment.ListFragment;
import com.soldeza.lxqw.ui.Fragment.ListNoLazyFragment;
import com.soldeza.lxqw.ui.Fragment.PhotoContainerFragment;
import com.soldeza.lxqw.util.NavUtil;

/**
 * Description : 主页, 每个分类一个tab; 菜单进入我的、英雄、图集和新手攻略
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    public boolean applySystemBarDrawable() {
        return true;
    }

    /**
     * Runs at the end of BaseActivity.onCreate, after the toolbar's back arrow has been enabled,
     * so turning it off here takes effect.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // 主页无返回
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        SmartTabLayout smartTabLayout = (SmartTabLayout) findViewById(R.id.main_tab_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.main_view_pager);

        // Titles and fragments both come from NavUtil, which skips the hidden categories.
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        for (int i = 0; i < NavUtil.getCategoryCount(); i++) {
            // The same index i picks the title and the fragment, keeping tab titles and pages in
            // step.
            creator.add(FragmentPagerItem.of(getString(NavUtil.getCategory(i)), getFragmentClass(NavUtil.getFragment(i))));
        }
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        viewPager.setAdapter(adapter);
        smartTabLayout.setViewPager(viewPager);
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Fragment> getFragmentClass(String className) {
        try {
            // The cast is unchecked, so a class that is not a Fragment is not caught here.
            return (Class<? extends Fragment>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing class stops the activity with an IllegalStateException rather than showing
            // fewer tabs.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Overrides BaseActivity's handler; any other id, the home arrow included, falls through to
     * it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_profile:
                ProfileActivity.startAction(this);
                return true;
            case R.id.action_hero:
                // HeroFragment reads its position from the arguments, so it needs a bundle.
                ContainOneFragmentActivity.startAction(this, R.string.hero, HeroFragment.class.getName(), new Bundle());
                return true;
            case R.id.action_photo:
                ContainOneFragmentActivity.startAction(this, R.string.photo, PhotoContainerFragment.class.getName(), null);
                return true;
            case R.id.action_new_player:
                Bundle bundle = new Bundle();
                // The new-player screen reuses the list fragment, with the first new-player type
                // as its argument.
                bundle.putString(ListFragment.KEY_TYPE, NavUtil.newPlayerTypeList[0]);
                ContainOneFragmentActivity.startAction(this, R.string.new_player, ListNoLazyFragment.class.getName(), bundle);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
