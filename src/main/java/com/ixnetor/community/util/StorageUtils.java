/*
 * Resolves File locations for cache, per-user and shared app data through DirManager. Per-user and
 * public paths go through getAppFile and getAppDir. These use the external files area when
 * external storage is mounted and internal files otherwise, so the same call can land on different
 * roots depending on media state at call time. Two enums supply subdirectory fragments, and a null
 * enum argument maps to an empty fragment.
 */
package com.ixnetor.community.util;

import android.os.Environment;

import com.ixnetor.common.util.DirManager;

import java.io.File;

public class StorageUtils {
    /**
     * 用来判断存储卡是否挂在上
     */
    public static boolean isExternalStorageAvaiable() {
        // Compares against MEDIA_MOUNTED only, so a read-only mount counts as unavailable.
        return Environment.getExternalStorageState()
                          .equals(Environment.MEDIA_MOUNTED);
    }


    public static File getCacheFile(String name) {
        return DirManager.getCacheFile("", name);
    }

    /**
     * Always uses the external files area, without the mounted check that getAppFile applies.
     */
    public static File getExternalFile(DirType type, String name) {
        String str = type == null ? "" : type.getPath();
        return DirManager.getExternalFilesFile(str, name);
    }

    public static File getUserFile(String uid, DirType type, String name) {
        String str = type == null ? "" : type.getPath();
        // The dir is separator + uid + fragment. With uid "42" and DIR_TYPE_PHOTO that is
        // "/42/photo/", and with a null type it is "/42".
        return StorageUtils.getAppFile(File.separator + uid + str, name);
    }

    public static File getUserDir(String uid, DirType type) {
        String str = type == null ? "" : type.getPath();
        // The dir starts with the uid and adds a separator before the fragment, so uid "42" with
        // DIR_TYPE_PHOTO gives "42//photo/".
        return StorageUtils.getAppDir(uid + File.separator + str);
    }

    public static File getPublicFile(PubDirType type, String name) {
        String str = type == null ? "" : type.getPath();
        return StorageUtils.getAppFile(str, name);
    }

    public static File getPublicDir(PubDirType type) {
        String str = type == null ? "" : type.getPath();
        return StorageUtils.getAppDir(str);
    }

    private static File getAppFile(String dir, String name) {
        return isExternalStorageAvaiable() ? DirManager.getExternalFilesFile(dir, name) : DirManager.getFilesFile(dir, name);
    }

    private static File getAppDir(String dir) {
        return isExternalStorageAvaiable() ? DirManager.getExternalFilesDir(dir) : DirManager.getFilesDir(dir);
    }

    /**
     * These fragments have no leading slash, unlike DirType, and are passed unchanged to
     * getAppFile or getAppDir.
     */
    public enum PubDirType {
        PUB_DIR_TYPE_AD("ad"),
        PUB_DIR_TYPE_LOG("log"),
        PUB_DIR_NEW_APK("temp_apk"),
        PUB_DIR_GAME_APK("temp_game_apk"),
        PUB_UNI_IMAGE_LOADER("imageloader/cache/"),
        PUB_DIR_TYPE_HOT_DATA("hot_data"),
        PUB_DIR_TYPE_PIC_DYNAMIC("pic_dynamic"),
        PUB_DIR_MSG_PIC("msgPic"),
        PUB_DIR_MSG_PIC_TEMP("tmpMsgPic"),
        //补丁文件路径
        PUB_DIR_HOT_FIX_PATCH("hot_fix_patch");
        private String path;

        PubDirType(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }

    public enum DirType {
        DIR_TYPE_PHOTO("/photo/"),
        PUB_DIR_MSG_PIC("/msgPic"),
        PUB_DIR_MSG_PIC_TEMP("/msgPicTemp");
        private String path;

        DirType(String path) {
            this.path = path;
        }

        public String getPath() {
            return path;
        }
    }
}
