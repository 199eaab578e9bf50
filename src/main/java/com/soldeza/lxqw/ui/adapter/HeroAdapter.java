/*
 * Shows HeroList.HeroEntity items as item_grid rows. Each row has an image that Glide loads from
 * the entity's src, with the entity's name as its title. updateData either replaces the inherited
 * data list or appends to it, then redraws the whole list.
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

public class HeroAdapter extends CommonRecyclerAdapter<HeroList.HeroEntity> {

    public HeroAdapter(Context context) {
        super(context);
    }

    /**
     * 刷新列表接口，判断是否增量更新
     *
     * @param heroEntityList
     * @param isAdd
     */
    public void updateData(List<HeroList.HeroEntity> heroEntityList, boolean isAdd) {
        // isAdd false drops the current items first. With isAdd true, an empty list adds nothing
        // but still redraws every row.
        if (!isAdd) {
            mData.clear();
        }
        mData.addAll(heroEntityList);
        notifyDataSetChanged();
    }


    @Override
    public HeroViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = mLayoutInflater.inflate(R.layout.item_grid, parent, false);
        return new HeroViewHolder(view);
    }


    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }


    public class HeroViewHolder extends CommonViewHolder {

        @Bind(R.id.iv_background)
        ImageView mBackground;
        @Bind(R.id.tv_title)
        TextView mTitle;

        public HeroViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void fillView(int position) {
            HeroList.HeroEntity heroEntity = getItem(position);
            // Glide shows the placeholder until the new image arrives, so a recycled row does not
            // keep the previous hero's picture.
            Glide.with(mContext).load(heroEntity.getSrc()).placeholder(R.drawable.img_background_default).into(mBackground);
            mTitle.setText(heroEntity.getName());
        }
    }


}
