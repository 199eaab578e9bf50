package com.soldeza.lxqw.ui.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.soldeza.lxqw.util.NavUtil;

/**
 * Hosts one single-column ListFragment per entry in NavUtil.strategyTypeList.
 */
public class StrategyContainerFragment extends BaseSmartTabFragment {
    @Override
    public void initView(View view) {
        // Set before super.initView so that equal tab widths are in place when the base class sets
        // up its views.
        mSmartTabLayout.setDistributeEvenly(true);//为每个tab设置相同的宽度
        super.initView(view);
    }

    protected int getTabCount() {
        return NavUtil.strategyTypeList.length;
    }

    /**
     * The position indexes strategyTypeList; every tab is a plain list with one column.
     */
    protected Bundle getTabBundle(int position) {
        Bundle bundle = new Bundle();
        bundle.putString(ListFragment.KEY_TYPE, NavUtil.strategyTypeList[position]);
        bundle.putInt(ListFragment.KEY_GRID_COL, 1);
        return bundle;
    }

    protected String getTabTitle(int position) {
        return NavUtil.getStrategyTypeChinese(position);
    }

    @Override
    protected Class<? extends Fragment> getViewPagerItemFragmentClass(int position) {
        return ListFragment.class;
    }
}
