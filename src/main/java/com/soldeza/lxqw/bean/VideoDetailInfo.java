package com.soldeza.lxqw.bean;

/**
 * 优酷 show.json 的返回：单个视频对象，字段同列表中的视频
 */
public class VideoDetailInfo extends VideoList.VideoEntity {
}
