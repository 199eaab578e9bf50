// Stand-in for the yuyh ImageSelector library (com.yuyh.library.imgsel): its file helper.
package com.yuyh.library.imgsel.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * Returns the text (UTF-8) of a file in the app's assets. A read failure is thrown as a
     * RuntimeException.
     */
    public static String getAssetFileString(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException("cannot read asset " + fileName, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
