/*
 * Shows ListDetailList.ListDetailEntity items in one of three row styles (list, grid or photo),
 * chosen by the item type given at construction, with an optional header row. onCreateViewHolder
 * picks the layout and holder from the view type and mItemType. Each holder's fillView loads the
 * entity's background through Glide, and list and grid rows also set trimmed text. setHeadLayoutId
 * supplies the header layout and must be called before a header row is created.
 */
package com.soldeza.lxqw.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.soldeza.lxqw.R;
import com.soldeza.lxqw.bean.ListDetailList;

import java.util.List;

public class ListAdapter extends CommonRecyclerAdapter<ListDetailList.ListDetailEntity> {

    private Context mContext;


    public static final String PHOTO = "PHOTO";
    public static final String GRID = "GRID";

    /**
     * An empty type, which the one-argument constructor keeps, selects the plain list row.
     */
    private String mItemType = "";

    /**
     * Layout resource inflated for the header row; it stays 0 until setHeadLayoutId is called.
     */
    private int mHeadLayoutId;


    public ListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public ListAdapter(Context context, String itemType) {
        super(context);
        mItemType = itemType;
        mContext = context;
    }

    /**
     * Enables the header in the base adapter and redraws the list so a header row with this layout
     * can appear.
     */
    public void setHeadLayoutId(int headLayoutId) {
        mHeadLayoutId = headLayoutId;
        setHasHeader(true);
        notifyDataSetChanged();
    }

    /**
     * 刷新列表接口，判断是否增量更新
     *
     * @param listDetailEntityList
     * @param isAdd
     */
    public void updateData(List<ListDetailList.ListDetailEntity> listDetailEntityList, boolean isAdd) {
        // isAdd false replaces the current items and isAdd true appends to them; in both cases the
        // whole list is redrawn.
        if (!isAdd) {
            mData.clear();
        }
        mData.addAll(listDetailEntityList);
        notifyDataSetChanged();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder holder = null;
        View view;
        if (viewType == TYPE_HEADER) {
            view = mLayoutInflater.inflate(mHeadLayoutId, parent, false);
            // The header takes the full screen width and a 16:9 height. A width of 1080 px gives
            // 1080 / 16 = 67.5, times 9 = 607.5, truncated to 607 px. The cast needs mContext to
            // be an Activity to reach its window manager.
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenWidth = dm.widthPixels;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, (int) (9.0f * (screenWidth / 16.0f)));
            view.setLayoutParams(lp);
            holder = new HeaderHolder(view);
        } else if (viewType == TYPE_ITEM) {
            // GRID and PHOTO use their own layouts; any other type string, including the empty
            // default, falls through to item_list.
            switch (mItemType) {
                case GRID:
                    view = mLayoutInflater.inflate(R.layout.item_grid, parent, false);
                    holder = new GridViewHolder(view);
                    break;
                case PHOTO:
                    view = mLayoutInflater.inflate(R.layout.item_photo, parent, false);
                    holder = new PhotoViewHolder(view);
                    break;
                default:
                    view = mLayoutInflater.inflate(R.layout.item_list, parent, false);
                    holder = new ListViewHolder(view);
                    break;
            }
        }
        // A view type that is neither header nor item leaves holder null.
        return holder;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }


    public class HeaderHolder extends CommonViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }

        /**
         * The header's content comes only from its inflated layout, so there is nothing to bind
         * per position.
         */
        @Override
        public void fillView(int position) {

        }
    }

    public class ListViewHolder extends CommonViewHolder {

        @Bind(R.id.iv_background)
        ImageView mBackground;
        @Bind(R.id.tv_title)
        TextView mTitle;
        @Bind(R.id.tv_description)
        TextView mDescription;

        public ListViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void fillView(int position) {
            ListDetailList.ListDetailEntity listDetailEntity = getItem(position);
            Glide.with(mContext).load(listDetailEntity.getBackground()).placeholder(R.drawable.img_background_default).into(mBackground);
            mTitle.setText(listDetailEntity.getTitle().trim());
            mDescription.setText(listDetailEntity.getDescription().trim());
        }
    }

    public class GridViewHolder extends CommonViewHolder {

        @Bind(R.id.iv_background)
        ImageView mBackground;
        @Bind(R.id.tv_title)
        TextView mTitle;

        public GridViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void fillView(int position) {
            ListDetailList.ListDetailEntity listDetailEntity = getItem(position);
            Glide.with(mContext).load(listDetailEntity.getBackground()).placeholder(R.drawable.img_background_default).into(mBackground);
            mTitle.setText(listDetailEntity.getTitle().trim());
        }
    }

    public class PhotoViewHolder extends CommonViewHolder {

        @Bind(R.id.iv_background)
        ImageView mBackground;


        public PhotoViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void fillView(int position) {
            ListDetailList.ListDetailEntity listDetailEntity = getItem(position);
            // Photo rows keep both the source and the resized image in Glide's disk cache, decode
            // at 1090 by 817, crop to fill the view and fade in once loaded.
            Glide.with(mContext).load(listDetailEntity.getBackground()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.img_background_default).centerCrop().override(1090, 817).crossFade().into(mBackground);
        }
    }

}
