/*
 * Shows a list of skill entries as rows, each with a background image, a title and a description.
 * updateData either replaces the list or adds to it, then refreshes all rows. onCreateViewHolder
 * inflates a row, and the holder's fillView reads the entry at its position into that row's views.
 * mData, mLayoutInflater, mContext and getItem come from the base adapter.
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
import com.soldeza.lxqw.bean.HeroList;

import java.util.List;

public class SkillAdapter extends CommonRecyclerAdapter<HeroList.SkillEntity> {
    public SkillAdapter(Context context) {
        super(context);
    }

    /**
     * With loadmore false the old entries are cleared first, so the list replaces them; with true
     * it is appended to the end.
     */
    public void updateData(List<HeroList.SkillEntity> list, boolean loadmore) {
        if (!loadmore) {
            mData.clear();
        }
        mData.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public SkillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent lets the row layout's params resolve, while false leaves attaching the
        // row to the RecyclerView.
        View view = mLayoutInflater.inflate(R.layout.item_skill, parent, false);
        return new SkillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    public class SkillViewHolder extends CommonViewHolder {
        @Bind(R.id.iv_background) ImageView mBackground;
        @Bind(R.id.tv_title) TextView mTitle;
        @Bind(R.id.tv_description) TextView mDescription;

        public SkillViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void fillView(int position) {
            HeroList.SkillEntity entity = getItem(position);
            // The placeholder shows until the image at getSrc() has loaded.
            Glide.with(mContext)
                    .load(entity.getSrc())
                    .placeholder(R.drawable.img_background_default)
                    .into(mBackground);
            mTitle.setText(entity.getName());
            mDescription.setText(entity.getDescription());
        }
    }
}
