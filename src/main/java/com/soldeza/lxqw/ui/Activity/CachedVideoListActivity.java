/*
 * Lists what DownLoadManager reports as downloaded and plays a tapped item by handing its file to
 * another app. init builds the adapter, its click handler and the rows once, on the main thread,
 * so downloads finished later appear only when the activity is created again. Each row carries the
 * file path both as its image and as its url, which the click handler turns into a content uri.
 */
package com.soldeza.lxqw.ui.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;

import butterknife.Bind;

import com.soldeza.lxqw.R;
import com.soldeza.lxqw.bean.ListDetailList;
import com.soldeza.lxqw.ui.adapter.CommonRecyclerAdapter;
import com.soldeza.lxqw.ui.adapter.ListAdapter;
import com.soldeza.lxqw.util.DownLoadManager;
import com.youku.download.DownInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Description : 缓存视频，点击播放本地文件
 */
public class CachedVideoListActivity extends BaseActivity {
    @Bind(R.id.rv_video_list)
    RecyclerView mRecyclerView;
    private ListAdapter mAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_list;
    }

    @Override
    public int getTitleResId() {
        return R.string.cached_video;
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
                // The authority built below must match a FileProvider declared for this package,
                // or getUriForFile throws IllegalArgumentException.
                ListDetailList.ListDetailEntity listEntity = mAdapter.getItem(position);
                // 7.0起不能把file://交给其他应用，经FileProvider授权读取
                Uri uri = FileProvider.getUriForFile(CachedVideoListActivity.this,
                        getPackageName() + ".fileprovider", new File(listEntity.getUrl()));
                // The type is fixed as video/mp4 for every file, and the read grant lets the
                // chosen player open the content uri.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "video/mp4");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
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
        mAdapter.updateData(getCachedVideos(), false);
    }

    /**
     * 已下载的视频转为列表行：标题、文件大小、文件（作缩略图）、文件路径
     */
    private List<ListDetailList.ListDetailEntity> getCachedVideos() {
        List<ListDetailList.ListDetailEntity> listEntityList = new ArrayList<>();
        for (DownInfo downInfo : DownLoadManager.getInstance().getDownloadedInfos()) {
            ListDetailList.ListDetailEntity listDetail = new ListDetailList.ListDetailEntity();
            listDetail.setTitle(downInfo.getTitle());
            // File sizes are read on the main thread; a missing file has length 0 and shows as
            // zero size.
            listDetail.setDescription(Formatter.formatFileSize(this, new File(downInfo.getSavePath()).length()));
            listDetail.setBackground(downInfo.getSavePath());
            listDetail.setUrl(downInfo.getSavePath());
            listEntityList.add(listDetail);
        }
        return listEntityList;
    }
}
