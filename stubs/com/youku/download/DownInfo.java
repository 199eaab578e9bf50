/*
 * Stand-in for Youku's download SDK: only the record of a kept (downloaded) video.
 */
package com.youku.download;

/**
 * A video kept on the device: its Youku id, title and file path.
 */
public class DownInfo {

    private String mVid;
    private String mTitle;
    private String mSavePath;

    public DownInfo(String vid, String title, String savePath) {
        mVid = vid;
        mTitle = title;
        mSavePath = savePath;
    }

    public String getVid() {
        return mVid;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSavePath() {
        return mSavePath;
    }
}
