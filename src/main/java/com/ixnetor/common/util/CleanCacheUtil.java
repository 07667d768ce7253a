/*
 * Sums and deletes the contents of the app's internal and external cache folders, both taken from
 * the application context. Size and delete walk each folder recursively. The cache folders
 * themselves are kept, and only what is inside them is removed.
 */
package com.ixnetor.common.util;

import com.ixnetor.common.base.BaseApplication;

import java.io.File;
import java.util.Locale;

/**
 * Size and removal of the app's cache folders.
 */
public class CleanCacheUtil {

    private static File[] cacheDirs() {
        // The external cache folder can be null when external storage is unavailable; sizeOf and
        // deleteCache both skip a null entry.
        return new File[]{BaseApplication.context.getCacheDir(), BaseApplication.context.getExternalCacheDir()};
    }

    /**
     * The cache size as text, e.g. "1.2MB"; null when the cache is empty.
     */
    public static String getAllCashSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += sizeOf(dir);
        }
        if (size == 0) {
            return null;
        }
        // Below 1 MB the size is shown in KB: 1536 bytes give "1.5KB", and 3,145,728 bytes give
        // "3.0MB".
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", size / (1024f * 1024f));
    }

    public static void deleteCache() {
        for (File dir : cacheDirs()) {
            if (dir != null) {
                File[] children = dir.listFiles();
                if (children != null) {
                    for (File child : children) {
                        delete(child);
                    }
                }
            }
        }
    }

    private static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so its length is counted; an empty folder gives
        // an empty array and adds 0.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Children are deleted first because a folder must be empty before it can be deleted. A
        // failed delete is ignored.
        file.delete();
    }
}
