/*
 * Lists and deletes the .mp4 files in the download folder under the external files dir, taking
 * each file as one video whose id is its name without the suffix; one shared instance is handed
 * out.
 */
package com.soldeza.lxqw.util;

import com.soldeza.lxqw.MyApp;
import com.youku.download.DownInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The videos kept in the app's download folder (external files dir/download), one file per video
 * named "<vid>.mp4".
 */
public class DownLoadManager {
    private static final String SUFFIX = ".mp4";
    private static DownLoadManager sInstance;

    private DownLoadManager() {
    }

    /**
     * Synchronized so two threads asking at once cannot each create an instance.
     */
    public static synchronized DownLoadManager getInstance() {
        if (sInstance == null) {
            sInstance = new DownLoadManager();
        }
        return sInstance;
    }

    private File getDownloadDir() {
        return new File(MyApp.getContext().getExternalFilesDir(null), "download");
    }

    /**
     * 已下载的视频，按文件名排序；标题即vid
     */
    public List<DownInfo> getDownloadedInfos() {
        List<DownInfo> downInfos = new ArrayList<>();
        File[] files = getDownloadDir().listFiles();
        // listFiles gives null when the folder is missing or unreadable, which yields an empty
        // list.
        if (files == null) return downInfos;
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            if (file.isFile() && name.endsWith(SUFFIX)) {
                // abc.mp4 gives abc, used as both the id and the title.
                String vid = name.substring(0, name.length() - SUFFIX.length());
                downInfos.add(new DownInfo(vid, vid, file.getAbsolutePath()));
            }
        }
        return downInfos;
    }

    /**
     * 删除vid对应的视频文件
     */
    public void deleteDownLoad(String vid) {
        new File(getDownloadDir(), vid + SUFFIX).delete();
    }
}
