/*
 * Tab container for videos. It makes one tab per entry in NavUtil.videoTypeList, titles each tab
 * from getVideoTypeChinese at the same index, and shows a VideoFragment on each page with that
 * entry passed under KEY_TYPE.
 */
package com.soldeza.lxqw.ui.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.soldeza.lxqw.util.NavUtil;

/**
 * Hosts one VideoFragment per entry in NavUtil.videoTypeList and passes each tab its type.
 */
public class VideoContainerFragment extends BaseSmartTabFragment {
    @Override
    public void initView(View view) {
        // Set before super.initView, which attaches the pager to the strip and builds the tabs.
        mSmartTabLayout.setDistributeEvenly(true);//为每个tab设置相同的宽度
        super.initView(view);
    }

    protected int getTabCount() {
        return NavUtil.videoTypeList.length;
    }

    protected Bundle getTabBundle(int position) {
        Bundle bundle = new Bundle();
        // VideoFragment.init reads this key to pick its type; position indexes videoTypeList.
        bundle.putString(VideoFragment.KEY_TYPE, NavUtil.videoTypeList[position]);
        return bundle;
    }

    protected String getTabTitle(int position) {
        return NavUtil.getVideoTypeChinese(position);
    }

    @Override
    protected Class<? extends Fragment> getViewPagerItemFragmentClass(int position) {
        return VideoFragment.class;
    }
}
