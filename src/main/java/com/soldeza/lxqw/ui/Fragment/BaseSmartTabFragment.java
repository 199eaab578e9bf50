/*
 * Abstract container that inflates fragment_smart_tab, binds its tab strip and pager, then fills
 * the pager with one page per tab. Subclasses supply the tab count and, for each position, the
 * title, the page's fragment class and that page's arguments. onCreateView must bind before it
 * calls initView, because initView uses both bound fields. onDestroyView unbinds them again.
 */
package com.soldeza.lxqw.ui.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.soldeza.lxqw.R;

/**
 * Description : SmartTabLayout + ViewPager 的容器Fragment基类, 每个tab一个子Fragment
 */
public abstract class BaseSmartTabFragment extends Fragment {
    @Bind(R.id.smart_tab_layout)
    protected SmartTabLayout mSmartTabLayout;
    @Bind(R.id.view_pager)
    protected ViewPager mViewPager;

    /**
     * Called again on every loop pass in initView; 0 leaves the pager with no pages.
     */
    protected abstract int getTabCount();

    protected abstract String getTabTitle(int position);

    /**
     * The arguments of the tab's fragment.
     */
    protected abstract Bundle getTabBundle(int position);

    protected abstract Class<? extends Fragment> getViewPagerItemFragmentClass(int position);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_smart_tab, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    /**
     * Builds one tab per getTabCount(); the pages live in the child fragment manager.
     */
    public void initView(View view) {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
        // Position i of each callback is the same tab, so title, fragment class and arguments must
        // agree per index.
        for (int i = 0; i < getTabCount(); i++) {
            creator.add(FragmentPagerItem.of(getTabTitle(i), getViewPagerItemFragmentClass(i), getTabBundle(i)));
        }
        // The child fragment manager holds the pages, so they are nested in this fragment and
        // follow its lifecycle.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), creator.create());
        mViewPager.setAdapter(adapter);
        // The strip builds its tabs from the pager's adapter, so the adapter is set first.
        mSmartTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super so the fields are nulled only once the view is torn down.
        ButterKnife.unbind(this);
    }
}
