/*
 * Measures and empties the app's internal and external cache directories. The size walks both
 * trees recursively and formats the byte sum. Clearing removes everything beneath each root but
 * leaves the roots themselves. A null external cache directory counts as 0 and is skipped.
 */
package com.alrovel.recyclescale.utils;

import android.content.Context;

import java.io.File;

/**
 * Size and cleaning of the app's cache folders (internal and external).
 */
public class MyDataCleanManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        File[] children = file == null ? null : file.listFiles();
        if (children == null) {
            // listFiles gives null for a plain file, so its length counts; a missing or unreadable
            // path counts 0.
            return file != null && file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Emptied first because File.delete removes only empty directories.
            deleteContents(child);
            child.delete();
        }
    }

    /**
     * Whole kilobytes below 1 MB ("0KB", "12KB"), else MB or GB with two decimals.
     */
    private static String getFormatSize(long size) {
        double kb = size / 1024.0;
        if (kb < 1024) {
            // 12288 bytes give 12.0 and "12KB"; 1023 bytes truncate to "0KB". String.format uses
            // the default locale for the decimal mark.
            return (long) kb + "KB";
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format("%.2fMB", mb);
        }
        return String.format("%.2fGB", mb / 1024);
    }
}
