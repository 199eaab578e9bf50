/*
 * Backs a grid of picked image paths, capped at mMaxSize, plus a trailing add cell while there is
 * room. The cell count, the add cell's position and item lookup all come from the current list
 * size. getView fills each recycled ImageView with either the add icon, whose click goes to the
 * listener, or the picture loaded through Glide.
 */
package com.soldeza.lxqw.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soldeza.lxqw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 九宫格选图adapter, 已选图片之后跟一个"添加"格(未满时)
 */
public class NinePicturesAdapter extends BaseAdapter {
    private Context mContext;
    private int mMaxSize;
    private OnClickAddListener mOnClickAddListener;
    private List<String> mData = new ArrayList<>();
    /**
     * 96 dp in pixels, fixed at construction: 192 at density 2.0; used as each cell's height.
     */
    private int mCellSize;

    public interface OnClickAddListener {
        void onClickAdd(int position);
    }

    public NinePicturesAdapter(Context context, int maxSize, OnClickAddListener onClickAddListener) {
        mContext = context;
        mMaxSize = maxSize;
        mOnClickAddListener = onClickAddListener;
        mCellSize = (int) (96 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 已选图片数
     */
    public int getPhotoCount() {
        return mData.size();
    }

    /**
     * Appends the paths, as many as still fit under the maximum.
     */
    public void addAll(List<String> paths) {
        for (String path : paths) {
            // Checked before each add: with a cap of 9 and 7 held, only the first 2 new paths are
            // kept.
            if (mData.size() >= mMaxSize) {
                break;
            }
            mData.add(path);
        }
        notifyDataSetChanged();
    }

    /**
     * 已选图片路径
     */
    public List<String> getData() {
        return mData;
    }

    private boolean isAddCell(int position) {
        return position == mData.size();
    }

    @Override
    public int getCount() {
        // With a cap of 9, four pictures give five cells, and nine give nine with no add cell.
        return mData.size() < mMaxSize ? mData.size() + 1 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return isAddCell(position) ? null : mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A recycled ImageView is reused whatever it showed before, so both branches reset the
        // image, the scale type and click handling.
        if (convertView instanceof ImageView) {
            imageView = (ImageView) convertView;
        } else {
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, mCellSize));
        }
        if (isAddCell(position)) {
            // Cancels a picture load still pending on this view, which would otherwise overwrite
            // the add icon.
            Glide.clear(imageView);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageResource(R.drawable.ic_add);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickAddListener != null) {
                        mOnClickAddListener.onClickAdd(position);
                    }
                }
            });
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Drops a click listener left over from an add cell this view may have been.
            imageView.setOnClickListener(null);
            imageView.setClickable(false);
            Glide.with(mContext).load(mData.get(position)).centerCrop()
                    .placeholder(R.drawable.img_background_default).into(imageView);
        }
        return imageView;
    }
}
