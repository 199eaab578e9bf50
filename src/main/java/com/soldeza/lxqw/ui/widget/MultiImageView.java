/*
 * Shows up to nine images, three per row, as a vertical stack of horizontal rows of fixed-size
 * squares. setList rebuilds every child from the paths on each call. Each image's click passes its
 * list index to the listener if one is set.
 */
package com.soldeza.lxqw.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.soldeza.lxqw.R;

import java.util.List;

/**
 * Description : 多图显示控件, 最多九张, 每行三张
 */
public class MultiImageView extends LinearLayout {
    private static final int MAX_COUNT = 9;
    private static final int COLUMN_COUNT = 3;

    private OnItemClickListener mOnItemClickListener;
    private int mCellSize;
    private int mSpacing;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        mCellSize = (int) (80 * density);
        // At density 3.0 the cells are 240 px and the gap is 12 px.
        mSpacing = (int) (4 * density);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Shows the first nine images of list, three to a row.
     */
    public void setList(List<String> list) {
        removeAllViews();
        // After the old rows are removed, eleven paths show nine images in three rows; four paths
        // show a row of three and a row of one.
        int count = Math.min(list.size(), MAX_COUNT);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A row opens at indices 0, 3 and 6, so row is set before the first image is added to
            // it.
            if (i % COLUMN_COUNT == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Only rows after the first get the top gap, and only images after a row's first
                // get the left gap, so no spacing falls on the outer edges.
                if (i > 0) {
                    rowParams.topMargin = mSpacing;
                }
                addView(row, rowParams);
            }
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(mCellSize, mCellSize);
            if (i % COLUMN_COUNT != 0) {
                params.leftMargin = mSpacing;
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, position);
                    }
                }
            });
            row.addView(imageView, params);
            Glide.with(getContext()).load(list.get(i)).centerCrop()
                    .placeholder(R.drawable.img_background_default).into(imageView);
        }
    }
}
