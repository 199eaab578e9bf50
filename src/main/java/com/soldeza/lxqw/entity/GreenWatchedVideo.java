/*
 * Records one watched video, keyed by its video id string rather than a generated number. It keeps
 * the thumbnail, title, when it was watched, its length, how far playback got and whether it
 * ended. Every field is a boxed type, so any of them can be null, and reading one into a primitive
 * without a null check throws. It holds values only; no field is checked or derived here.
 */
package com.soldeza.lxqw.entity;

/**
 * 观看过的视频存表实体，以优酷视频id为主键
 */
public class GreenWatchedVideo {
    private String videoyoukuvid;
    private String videobackground;
    private String videotitle;
    /**
     * 观看时间（毫秒）
     */
    private Long videowatchtime;
    /**
     * A Long, while VideoEntity.getDurationSeconds returns a primitive long; no unit or range is
     * fixed in this class.
     */
    private Long videoduration;
    /**
     * An Integer next to the Long duration, so arithmetic with both widens playtime to long;
     * nothing here keeps it within the duration.
     */
    private Integer videoplaytime;
    /**
     * Boxed Boolean: null is a third state distinct from false, and unboxing null throws.
     */
    private Boolean videoEnded;

    /**
     * Argument order matters because types repeat: the first three are Strings and the watch time
     * and duration are both Long, so swapping background and title still compiles.
     */
    public GreenWatchedVideo(String videoyoukuvid, String videobackground, String videotitle,
            Long videowatchtime, Long videoduration, Integer videoplaytime, Boolean videoEnded) {
        this.videoyoukuvid = videoyoukuvid;
        this.videobackground = videobackground;
        this.videotitle = videotitle;
        this.videowatchtime = videowatchtime;
        this.videoduration = videoduration;
        this.videoplaytime = videoplaytime;
        this.videoEnded = videoEnded;
    }

    /**
     * All fields start as null here until the setters fill them.
     */
    public GreenWatchedVideo() {
    }

    public String getVideoyoukuvid() {
        return this.videoyoukuvid;
    }

    public void setVideoyoukuvid(String videoyoukuvid) {
        this.videoyoukuvid = videoyoukuvid;
    }

    public String getVideobackground() {
        return this.videobackground;
    }

    public void setVideobackground(String videobackground) {
        this.videobackground = videobackground;
    }

    public String getVideotitle() {
        return this.videotitle;
    }

    public void setVideotitle(String videotitle) {
        this.videotitle = videotitle;
    }

    public Long getVideowatchtime() {
        return this.videowatchtime;
    }

    public void setVideowatchtime(Long videowatchtime) {
        this.videowatchtime = videowatchtime;
    }

    public Long getVideoduration() {
        return this.videoduration;
    }

    public void setVideoduration(Long videoduration) {
        this.videoduration = videoduration;
    }

    public Integer getVideoplaytime() {
        return this.videoplaytime;
    }

    public void setVideoplaytime(Integer videoplaytime) {
        this.videoplaytime = videoplaytime;
    }

    public Boolean getVideoEnded() {
        return this.videoEnded;
    }

    public void setVideoEnded(Boolean videoEnded) {
        this.videoEnded = videoEnded;
    }
}
