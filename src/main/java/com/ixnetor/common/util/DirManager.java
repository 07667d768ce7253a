/*
 * Builds paths under the app's cache, files and external files folders. The named subfolder is
 * created on each call, so callers can write into it at once. Only folders are created; the
 * returned files themselves are not.
 */
package com.ixnetor.common.util;

import com.ixnetor.common.base.BaseApplication;

import java.io.File;

/**
 * Files and folders under the app's own storage; folders are created on demand.
 */
public class DirManager {

    private static File dir(File root, String dir) {
        File folder = new File(root, dir);
        // The folder is returned whether or not mkdirs succeeded, and mkdirs returns false when
        // the folder already exists.
        folder.mkdirs();
        return folder;
    }

    public static File getCacheFile(String dir, String name) {
        return new File(dir(BaseApplication.context.getCacheDir(), dir), name);
    }

    public static File getFilesDir(String dir) {
        return dir(BaseApplication.context.getFilesDir(), dir);
    }

    public static File getFilesFile(String dir, String name) {
        return new File(getFilesDir(dir), name);
    }

    public static File getExternalFilesDir(String dir) {
        File root = BaseApplication.context.getExternalFilesDir(null);
        // Falls back to internal files storage when getExternalFilesDir returns null, as it does
        // when external storage is unavailable.
        return dir(root != null ? root : BaseApplication.context.getFilesDir(), dir);
    }

    public static File getExternalFilesFile(String dir, String name) {
        return new File(getExternalFilesDir(dir), name);
    }
}
