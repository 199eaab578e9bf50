/*
 * Detail screen for one hero: it reads the hero object passed in the launch Intent and fills the
 * header image, name, description, story and a vertical list of skills. Pressing back finishes
 * with RESULT_OK, so a caller that started it for a result receives that code.
 */
package com.soldeza.lxqw.ui.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.soldeza.lxqw.R;
import com.soldeza.lxqw.bean.HeroList;
import com.soldeza.lxqw.ui.adapter.SkillAdapter;

/**
 * Description : 英雄详情页
 */
public class HeroDetailActivity extends BaseActivity {
    /**
     * Intent key for the hero; the value travels as a Serializable and is read back with
     * getSerializableExtra.
     */
    public static final String HERO_DETAIL_INTENT = "HERO_DETAIL_INTENT";
    @Bind(R.id.swipe_target)
    RecyclerView mRecyclerView;
    SkillAdapter mAdapter;
    @Bind(R.id.iv_background)
    ImageView mBackground;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.tv_description)
    TextView mDescription;
    @Bind(R.id.tv_hero_story)
    TextView mHeroStory;

    /**
     * This empty entity is replaced in init by the one taken from the Intent.
     */
    HeroList.HeroEntity mHeroEntity = new HeroList.HeroEntity();

    public static void startAction(Context context, HeroList.HeroEntity heroEntity) {
        Intent intent = new Intent(context, HeroDetailActivity.class);
        intent.putExtra(HERO_DETAIL_INTENT, heroEntity);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_hero_detail;
    }

    @Override
    public int getTitleResId() {
        return R.string.hero_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mHeroEntity = (HeroList.HeroEntity) getIntent().getSerializableExtra(HERO_DETAIL_INTENT);
        // Glide shows the default background while the hero image loads, and ties the request to
        // this activity.
        Glide.with(this).load(mHeroEntity.getSrc()).placeholder(R.drawable.img_background_default).into(mBackground);
        mTitle.setText(mHeroEntity.getName());
        mDescription.setText(mHeroEntity.getDescription());
        mHeroStory.setText(mHeroEntity.getStory());

        mAdapter = new SkillAdapter(this);
        // The skills are handed to the adapter before it is attached to the list.
        mAdapter.setData(mHeroEntity.getSkills());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean applySystemBarDrawable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }
}
