/*
 * Shows one image, loaded by Glide from the url in the starting intent and scaled to fit the view.
 * startAction stores the url under KEY_URL, which init reads back, so any other caller must use
 * the same key.
 */
package com.soldeza.lxqw.ui.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.soldeza.lxqw.R;

/**
 * Description : 图片详情页, 显示原尺寸图片
 */
public class PhotosDetailActivity extends BaseActivity {
    public static final String KEY_URL = "KEY_URL";

    public static void startAction(Context context, String url) {
        Intent intent = new Intent(context, PhotosDetailActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_photos_detail;
    }

    @Override
    public int getTitleResId() {
        return R.string.photo_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        ImageView photo = (ImageView) findViewById(R.id.iv_photo);
        // The request is tied to this activity, so Glide stops it when the activity is destroyed.
        Glide.with(this).load(getIntent().getStringExtra(KEY_URL))
                .placeholder(R.drawable.img_background_default).fitCenter().into(photo);
    }

    @Override
    public boolean applySystemBarDrawable() {
        return true;
    }
}
