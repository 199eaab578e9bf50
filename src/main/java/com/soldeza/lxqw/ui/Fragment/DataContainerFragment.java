/*
 * Builds the data tab pager with one ListFragment per entry of NavUtil.dataTypeList, each shown as
 * a three-column grid. The item type comes from NavUtil.dataItemTypeList at the same position, so
 * that array needs at least as many entries as dataTypeList.
 */
package com.soldeza.lxqw.ui.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.soldeza.lxqw.util.NavUtil;

public class DataContainerFragment extends BaseSmartTabFragment {
    @Override
    public void initView(View view) {
        mSmartTabLayout.setDistributeEvenly(true);//为每个tab设置相同的宽度
        super.initView(view);
    }

    protected int getTabCount() {
        return NavUtil.dataTypeList.length;
    }

    protected Bundle getTabBundle(int position) {
        Bundle bundle = new Bundle();
        // The type decides what the ListPresenter loads. The item type decides how ListAdapter
        // draws items and what an item tap opens.
        bundle.putString(ListFragment.KEY_TYPE, NavUtil.dataTypeList[position]);
        bundle.putString(ListFragment.KEY_ITEM_TYPE, NavUtil.dataItemTypeList[position]);
        // Three columns, so ListFragment lays out three items per grid row.
        bundle.putInt(ListFragment.KEY_GRID_COL, 3);
        return bundle;
    }

    protected String getTabTitle(int position) {
        return NavUtil.getDataTypeChinese(position);
    }

    @Override
    protected Class<? extends Fragment> getViewPagerItemFragmentClass(int position) {
        return ListFragment.class;
    }
}
