/*
 * Row entity for a cached video list: an id key, the whole list as one JSON string, and the video
 * type string that names the row.
 */
package com.soldeza.lxqw.entity;

/**
 * 视频列表存表实体，每种视频类型一行
 */
public class GreenVideo {
    private Long id;
    /**
     * The video list held as one JSON string; this class neither parses nor checks it.
     */
    private String videolistjson;
    /**
     * The value a cached list is found by; this class does not keep it unique.
     */
    private String videotype;

    /**
     * Takes every field at once; the no-argument constructor leaves all three null until the
     * setters run.
     */
    public GreenVideo(Long id, String videolistjson, String videotype) {
        this.id = id;
        this.videolistjson = videolistjson;
        this.videotype = videotype;
    }

    public GreenVideo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getVideolistjson() {
        return this.videolistjson;
    }

    public void setVideolistjson(String videolistjson) {
        this.videolistjson = videolistjson;
    }

    public String getVideotype() {
        return this.videotype;
    }

    public void setVideotype(String videotype) {
        this.videotype = videotype;
    }
}
