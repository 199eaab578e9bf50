/*
 * Shows video entries in a RecyclerView, keeping them in the mData list inherited from
 * CommonRecyclerAdapter. updateData replaces or extends that list and redraws all rows. Each row
 * is inflated from item_list, and its holder fills the thumbnail, the title and a description
 * built from the formatted duration and the publish time.
 */
package com.soldeza.lxqw.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.soldeza.lxqw.R;
import com.soldeza.lxqw.bean.VideoList;

import java.util.List;
import java.util.Locale;

/**
 * Video rows (item_list): thumbnail, title, and duration with publish time.
 */
public class VideoAdapter extends CommonRecyclerAdapter<VideoList.VideoEntity> {

    public VideoAdapter(Context context) {
        super(context);
    }

    /**
     * 时长显示为 分:秒，如 254 秒为 "04:14"
     */
    public static String formatDuration(long seconds) {
        // Minutes are not wrapped into hours: 3725 seconds gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 刷新列表接口，判断是否增量更新
     *
     * @param videoEntityList
     * @param isAdd
     */
    public void updateData(List<VideoList.VideoEntity> videoEntityList, boolean isAdd) {
        // isAdd false drops the current rows first; true appends the new entries after them.
        if (!isAdd) {
            mData.clear();
        }
        mData.addAll(videoEntityList);
        notifyDataSetChanged();
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only so the row's layout params resolve; false leaves attaching to
        // the RecyclerView.
        View view = mLayoutInflater.inflate(R.layout.item_list, parent, false);
        return new VideoViewHolder(view);
    }

    public class VideoViewHolder extends CommonViewHolder {

        @Bind(R.id.iv_background)
        ImageView mBackground;
        @Bind(R.id.tv_title)
        TextView mTitle;
        @Bind(R.id.tv_description)
        TextView mDescription;

        public VideoViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void fillView(int position) {
            VideoList.VideoEntity videoEntity = getItem(position);
            Glide.with(mContext).load(videoEntity.getThumbnail()).placeholder(R.drawable.img_background_default).into(mBackground);
            mTitle.setText(videoEntity.getTitle());
            // A null publish time becomes an empty string, so the description never shows the word
            // null.
            mDescription.setText(mContext.getString(R.string.video_description,
                    formatDuration(videoEntity.getDurationSeconds()),
                    videoEntity.getPublished() == null ? "" : videoEntity.getPublished()));
        }
    }
}
