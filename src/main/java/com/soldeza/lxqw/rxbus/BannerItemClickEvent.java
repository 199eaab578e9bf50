/*
 * Wraps one news entity in a public field that the constructor sets.
 */
package com.soldeza.lxqw.rxbus;

import com.soldeza.lxqw.bean.NewsList;

public class BannerItemClickEvent {
    public NewsList.NewsEntity mBannerEntity;

    public BannerItemClickEvent(NewsList.NewsEntity bannerEntity) {
        this.mBannerEntity = bannerEntity;
    }
}
