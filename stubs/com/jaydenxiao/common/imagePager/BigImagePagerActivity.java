// Stand-in for the JaydenXiao "common" library (com.jaydenxiao.common): its full-screen picture
// pager.
package com.jaydenxiao.common.imagePager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the given pictures one per page, starting at the given one.
 */
public class BigImagePagerActivity extends AppCompatActivity {
    private static final String INTENT_IMGURLS = "imgurls";
    private static final String INTENT_POSITION = "position";

    private ViewPager mViewPager;
    private List<String> mImgUrls;

    public static void startImagePagerActivity(Activity activity, List<String> imgUrls, int position) {
        Intent intent = new Intent(activity, BigImagePagerActivity.class);
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<String>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        if (mImgUrls == null) {
            mImgUrls = new ArrayList<String>();
        }
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);

        mViewPager = new ViewPager(this);
        mViewPager.setBackgroundColor(Color.BLACK);
        setContentView(mViewPager);
        mViewPager.setAdapter(new ImageAdapter());
        mViewPager.setCurrentItem(position);
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImgUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(BigImagePagerActivity.this).load(mImgUrls.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
