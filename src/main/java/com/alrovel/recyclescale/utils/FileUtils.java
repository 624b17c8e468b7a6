package com.alrovel.recyclescale.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * The app's cache folder for name (external cache when there is one), ending in a separator;
     * mkdirs creates it when missing.
     */
    public static String getUploadCachePath(Context context, String name, boolean mkdirs) {
        File root = context.getExternalCacheDir();
        File dir = new File(root != null ? root : context.getCacheDir(), name);
        if (mkdirs && !dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath() + File.separator;
    }
}
