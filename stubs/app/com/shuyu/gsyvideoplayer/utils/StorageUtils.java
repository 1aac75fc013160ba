package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the video player library's StorageUtils: the folder its player caches videos in.
 */
public class StorageUtils {

    public static File getIndividualCacheDirectory(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return new File(base, "video-cache");
    }
}
