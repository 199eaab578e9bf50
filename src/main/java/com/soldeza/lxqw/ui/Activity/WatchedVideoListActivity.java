/*
 * Reads the records that VideoInteractor.saveWatchedVideo writes and turns each into a list row
 * with a Youku page url, which a tap opens through ACTION_VIEW. The query runs once in init on the
 * main thread, so videos watched after the activity opens appear only when it is created again.
 */
package com.soldeza.lxqw.ui.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.soldeza.lxqw.MyApp;
import com.soldeza.lxqw.R;
import com.soldeza.lxqw.bean.ListDetailList;
import com.soldeza.lxqw.entity.GreenWatchedVideo;
import com.soldeza.lxqw.greendao.GreenWatchedVideoDao;
import com.soldeza.lxqw.ui.adapter.CommonRecyclerAdapter;
import com.soldeza.lxqw.ui.adapter.ListAdapter;
import com.soldeza.lxqw.ui.adapter.VideoAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description : 观看记录，最近看的在前，点击再次打开视频
 */
public class WatchedVideoListActivity extends BaseActivity {
    private static final String YOUKU_VIDEO_URL = "http://v.youku.com/v_show/id_";
    @Bind(R.id.rv_video_list)
    RecyclerView mRecyclerView;
    private ListAdapter mAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_list;
    }

    @Override
    public int getTitleResId() {
        return R.string.watched_video;
    }

    @Override
    public boolean applySystemBarDrawable() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        mAdapter = new ListAdapter(this);
        mAdapter.setItemClickListener(new CommonRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ListDetailList.ListDetailEntity listEntity = mAdapter.getItem(position);
                // The url is parsed as is; ACTION_VIEW lets the system choose a browser or video
                // app for it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(listEntity.getUrl())));
            }

            @Override
            public void onHeaderClick() {

            }

            @Override
            public void onFooterClick() {

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.updateData(getWatchedVideos(), false);
    }

    /**
     * 观看记录按观看时间倒序，转为列表行：标题、时长与观看时间、缩略图、视频地址
     */
    private List<ListDetailList.ListDetailEntity> getWatchedVideos() {
        // Sorting happens in the query, so the rows keep the database's newest-first order.
        List<GreenWatchedVideo> watchedVideos = MyApp.getGreenDaoHelper().getSession().getGreenWatchedVideoDao()
                .queryBuilder()
                .orderDesc(GreenWatchedVideoDao.Properties.Videowatchtime)
                .build()
                .list();
        // One formatter serves every row, in the device's default locale and time zone, to the
        // minute.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        List<ListDetailList.ListDetailEntity> listEntityList = new ArrayList<>();
        for (GreenWatchedVideo watchedVideo : watchedVideos) {
            ListDetailList.ListDetailEntity listDetail = new ListDetailList.ListDetailEntity();
            // Null columns become 0 so unboxing cannot throw; a watch time of 0 prints as the
            // start of the epoch in local time.
            long duration = watchedVideo.getVideoduration() == null ? 0 : watchedVideo.getVideoduration();
            long watchTime = watchedVideo.getVideowatchtime() == null ? 0 : watchedVideo.getVideowatchtime();
            listDetail.setTitle(watchedVideo.getVideotitle() == null ? "" : watchedVideo.getVideotitle());
            listDetail.setDescription(getString(R.string.watched_video_description,
                    VideoAdapter.formatDuration(duration), dateFormat.format(new Date(watchTime))));
            listDetail.setBackground(watchedVideo.getVideobackground());
            // A vid X yields the prefix plus "X.html"; a null vid becomes the text null inside the
            // url.
            listDetail.setUrl(YOUKU_VIDEO_URL + watchedVideo.getVideoyoukuvid() + ".html");
            listEntityList.add(listDetail);
        }
        return listEntityList;
    }
}
