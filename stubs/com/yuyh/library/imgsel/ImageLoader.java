// Stand-in for the yuyh ImageSelector library (com.yuyh.library.imgsel): the loader the picker
// shows its pictures with.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
