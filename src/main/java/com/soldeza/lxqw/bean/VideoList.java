/*
 * Holds a page of videos; VideoEntity is also the item type of related-video replies and the base
 * of the detail reply. Every field is a string as received, and getDurationSeconds is the one
 * place that turns duration into a number. Setters exist so a list can be built or rebuilt before
 * it is cached as JSON.
 */
package com.soldeza.lxqw.bean;

import java.util.List;

/**
 * 视频列表，每种类型的第一页以json存入GreenVideo缓存
 */
public class VideoList {
    private List<VideoEntity> videos;

    public List<VideoEntity> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoEntity> videos) {
        this.videos = videos;
    }

    /**
     * 优酷开放接口的一个视频。id为优酷vid，duration为秒数（如"254.50"），published为发布时间
     */
    public static class VideoEntity {
        private String id;
        private String title;
        private String link;
        private String thumbnail;
        /**
         * Raw decimal text; use getDurationSeconds for arithmetic rather than parsing it again.
         */
        private String duration;
        private String published;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getPublished() {
            return published;
        }

        public void setPublished(String published) {
            this.published = published;
        }

        /**
         * 时长秒数，取不到时为0
         */
        public long getDurationSeconds() {
            try {
                // The cast truncates toward zero, so "254.50" gives 254, not 255; a huge value
                // such as 1e30 becomes Long.MAX_VALUE instead of failing.
                return (long) Double.parseDouble(duration);
            } catch (NullPointerException | NumberFormatException e) {
                // A null duration makes parseDouble throw NullPointerException and text like "abc"
                // throws NumberFormatException; both give 0, so 0 can also mean unknown.
                return 0;
            }
        }
    }
}
