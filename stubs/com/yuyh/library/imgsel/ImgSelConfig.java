// Stand-in for the yuyh ImageSelector library (com.yuyh.library.imgsel): the picker's settings.
package com.yuyh.library.imgsel;

/**
 * Settings for ImgSelActivity, made with the Builder.
 */
public class ImgSelConfig {
    public boolean multiSelect;
    public int btnBgColor;
    public int titleBgColor;
    public int statusBarColor;
    public int backResId;
    public String title;
    /** Kept for the callers; this stand-in has no camera cell. */
    public boolean needCamera;
    public int maxNum;
    public ImageLoader loader;

    private ImgSelConfig(Builder builder) {
        multiSelect = builder.multiSelect;
        btnBgColor = builder.btnBgColor;
        titleBgColor = builder.titleBgColor;
        statusBarColor = builder.statusBarColor;
        backResId = builder.backResId;
        title = builder.title;
        needCamera = builder.needCamera;
        maxNum = builder.maxNum;
        loader = builder.loader;
    }

    public static class Builder {
        private boolean multiSelect = true;
        private int btnBgColor;
        private int titleBgColor = 0xFF3F51B5;
        private int statusBarColor = 0xFF303F9F;
        private int backResId = -1;
        private String title = "图片";
        private boolean needCamera = true;
        private int maxNum = 9;
        private ImageLoader loader;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder btnBgColor(int btnBgColor) {
            this.btnBgColor = btnBgColor;
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder backResId(int backResId) {
            this.backResId = backResId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
