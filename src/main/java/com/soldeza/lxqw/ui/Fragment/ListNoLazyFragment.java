/*
 * Loads the list cache right after the view is set up instead of on first visibility. initView
 * calls ListFragment's hook directly, and the empty override below stops the visibility hook from
 * loading.
 */
package com.soldeza.lxqw.ui.Fragment;

import android.view.View;

public class ListNoLazyFragment extends ListFragment {
    public static ListNoLazyFragment newInstance() {
        return new ListNoLazyFragment();
    }

    public void initView(View view) {
        super.initView(view);
        super.onFragmentFirstVisible();
    }

    @Override
    protected void onFragmentFirstVisible() {

    }
}
