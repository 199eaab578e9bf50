/*
 * Builds the comment tab pager. There is one tab per entry of NavUtil.commentTypeList, and each
 * tab holds a CommentFragment. The tab position picks the comment type that fragment is told to
 * show, so the position order here has to match the order of the titles from NavUtil.
 */
package com.soldeza.lxqw.ui.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.soldeza.lxqw.util.NavUtil;

public class CommentContainerFragment extends BaseSmartTabFragment {
    @Override
    public void initView(View view) {
        mSmartTabLayout.setDistributeEvenly(true);//为每个tab设置相同的宽度
        super.initView(view);
    }

    protected int getTabCount() {
        return NavUtil.commentTypeList.length;
    }

    protected Bundle getTabBundle(int position) {
        Bundle bundle = new Bundle();
        // Position 0 maps to ADD_TYPE, 1 to USER_SEND_TYPE and 2 to USER_REC_TYPE. Any other
        // position gets an empty bundle, and CommentFragment then keeps its default ADD_TYPE.
        if (position == 0) {
            bundle.putString(CommentFragment.KEY_TYPE, CommentFragment.ADD_TYPE);
        } else if (position == 1) {
            bundle.putString(CommentFragment.KEY_TYPE, CommentFragment.USER_SEND_TYPE);
        } else if (position == 2) {
            bundle.putString(CommentFragment.KEY_TYPE, CommentFragment.USER_REC_TYPE);
        }
        return bundle;
    }

    protected String getTabTitle(int position) {
        // The title comes from NavUtil by the same position, so titles and bundles stay aligned
        // only while both follow the same order.
        return NavUtil.getCommentTypeChinese(position);
    }

    @Override
    protected Class<? extends Fragment> getViewPagerItemFragmentClass(int position) {
        return CommentFragment.class;
    }
}
