/*
 * Builds the photo tab pager with one ListFragment per entry of NavUtil.photoTypeList. Each tab is
 * a two-column grid with item type PHOTO, so an item tap opens PhotosDetailActivity with that
 * item's URL.
 */
package com.soldeza.lxqw.ui.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.soldeza.lxqw.util.NavUtil;

public class PhotoContainerFragment extends BaseSmartTabFragment {
    @Override
    public void initView(View view) {
        mSmartTabLayout.setDistributeEvenly(true);//为每个tab设置相同的宽度
        super.initView(view);
    }

    protected int getTabCount() {
        return NavUtil.photoTypeList.length;
    }

    protected Bundle getTabBundle(int position) {
        Bundle bundle = new Bundle();
        bundle.putString(ListFragment.KEY_TYPE, NavUtil.photoTypeList[position]);
        // This string must equal the "PHOTO" value ListFragment compares against when an item is
        // tapped. Any other value makes taps open ListDetailActivity.
        bundle.putString(ListFragment.KEY_ITEM_TYPE, "PHOTO");
        // Two columns per row for the photo grids.
        bundle.putInt(ListFragment.KEY_GRID_COL, 2);
        return bundle;
    }

    protected String getTabTitle(int position) {
        return NavUtil.getPhotoTypeChinese(position);
    }

    @Override
    protected Class<? extends Fragment> getViewPagerItemFragmentClass(int position) {
        return ListFragment.class;
    }
}
