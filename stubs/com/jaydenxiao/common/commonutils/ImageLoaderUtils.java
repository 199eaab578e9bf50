// Stand-in for the JaydenXiao "common" library (com.jaydenxiao.common): its Glide image helper.
package com.jaydenxiao.common.commonutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoaderUtils {

    /**
     * Loads a URL or file path into the image view with Glide.
     */
    public static void display(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
}
