package com.soldeza.lxqw.util;

import android.content.Context;

import com.youku.download.DownInfo;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache folders (internal and external cache dirs).
 */
public class DataClearManager {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * 缓存大小，如 "0.0B"、"12.3KB"、"1.2MB"; counts the kept videos too, as 清除缓存 deletes them.
     */
    public static String getApplicationDataSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        for (DownInfo downInfo : DownLoadManager.getInstance().getDownloadedInfos()) {
            size += new File(downInfo.getSavePath()).length();
        }
        return getFormatSize(size);
    }

    /**
     * 清空缓存目录中的内容（目录本身保留）
     */
    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // getExternalCacheDir() is null when there is no external storage.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    /**
     * One decimal and the largest unit under 1024 of it, e.g. 1536 -> "1.5KB".
     */
    private static String getFormatSize(long size) {
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toPlainString() + UNITS[unit];
    }
}
