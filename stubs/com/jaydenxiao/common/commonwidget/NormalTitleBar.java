// Stand-in for the JaydenXiao "common" library (com.jaydenxiao.common): its title bar widget.
package com.jaydenxiao.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A RelativeLayout with a centred title. Children written inside it in XML (back and action
 * buttons) stay where their layout attributes place them.
 */
public class NormalTitleBar extends RelativeLayout {
    private TextView mTvTitle;

    public NormalTitleBar(Context context) {
        this(context, null);
    }

    public NormalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTvTitle = new TextView(context);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvTitle.setSingleLine(true);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(mTvTitle, params);
    }

    public void setTitleText(String text) {
        mTvTitle.setText(text);
    }
}
