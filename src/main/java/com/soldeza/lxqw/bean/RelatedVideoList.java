/*
 * Reuses VideoList.VideoEntity for its items; total is kept as sent and defaults to 0 when the
 * reply omits it.
 */
package com.soldeza.lxqw.bean;

import java.util.List;

/**
 * 优酷 by_related.json / by_tag.json 的返回：{"total":N,"videos":[...]}
 */
public class RelatedVideoList {
    private int total;
    private List<VideoList.VideoEntity> videos;

    public int getTotal() {
        return total;
    }

    public List<VideoList.VideoEntity> getVideos() {
        return videos;
    }
}
