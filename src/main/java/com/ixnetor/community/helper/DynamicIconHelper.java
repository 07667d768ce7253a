/*
 * Fetches a server-chosen icon set, stores its on/off state and downloads the images to fixed
 * files that other code checks and decodes. getChangeIcon writes the state on each successful
 * reply and downloads only when the reply's md5 differs from the stored one. The md5 is saved
 * first, and any failed download clears it again, so the next reply retries the whole set. A
 * finished download sets the volatile changeIcon flag. isActiveOn, the exist checks and
 * getIconBitmap read only preferences and files.
 */
package com.ixnetor.community.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.net.DynamicChangeIconBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.util.UiTool;

import java.io.File;

import rx.functions.Action1;
import rx.functions.Actions;

/**
 * Server-driven (festival) icons for the home tabs, home search and live-room buttons. The icons
 * are downloaded to fixed files; btntype 1 home chat, 2 home live, 3 home zone, 4 home search,
 * 5 live chat, 6 live share, 7 live gift, 8 live camera. State 1 switches them on.
 */
public enum DynamicIconHelper {
    /**
     * The single enum constant makes this a process-wide singleton.
     */
    INSTANCE;

    private static final String KEY_STATE = "dynamic_icon_state";
    private static final String KEY_MD5 = "dynamic_icon_md5";

    /**
     * Computed once at class initialisation from YzApplication.context, which must already be set
     * when the class is first used.
     */
    public static final String FILEPATH_HOMEPAGE_CHAT_DEFAULT = path("home_chat_default");
    public static final String FILEPATH_HOMEPAGE_CHAT_SELECTED = path("home_chat_selected");
    public static final String FILEPATH_HOMEPAGE_LIVE_DEFAULT = path("home_live_default");
    public static final String FILEPATH_HOMEPAGE_LIVE_SELECTED = path("home_live_selected");
    public static final String FILEPATH_HOMEPAGE_ZONE_DEFAULT = path("home_zone_default");
    public static final String FILEPATH_HOMEPAGE_ZONE_SELECTED = path("home_zone_selected");
    public static final String FILEPATH_HOMEPAGE_SEARCH_DEFAULT = path("home_search_default");
    public static final String FILEPATH_LIVE_CHAT_DEFAULT = path("live_chat_default");
    public static final String FILEPATH_LIVE_SHARE_DEFAULT = path("live_share_default");
    public static final String FILEPATH_LIVE_SEND_GIFT_DEFAULT = path("live_gift_default");
    public static final String FILEPATH_LIVE_CAMERA_DEFAULT = path("live_camera_default");

    /**
     * Volatile because download callbacks set it and other code reads it through isChangeIcon.
     */
    private volatile boolean changeIcon;

    private static String path(String name) {
        // For example, "home_chat_default" becomes filesDir/dynamic_icon/home_chat_default.png.
        return new File(YzApplication.context.getFilesDir(), "dynamic_icon/" + name + ".png").getAbsolutePath();
    }

    public boolean isChangeIcon() {
        return changeIcon;
    }

    public void setChangeIcon(boolean changeIcon) {
        this.changeIcon = changeIcon;
    }

    /**
     * Asks the server for the current icon set and downloads it when its md5 changed.
     */
    public void getChangeIcon() {
        HttpUtils.getChangeIcon().subscribe(new Action1<DynamicChangeIconBean>() {
            @Override
            public void call(DynamicChangeIconBean bean) {
                // A failed reply changes neither the state nor the md5.
                if (!bean.httpRequestSuccess()) {
                    return;
                }
                // Stored before the md5 test, so switching icons on or off takes effect even when
                // no new images come.
                SharedPrefUtils.write(KEY_STATE, bean.state);
                if (bean.info == null || StringUtils.isEmpty(bean.md5) || bean.md5.equals(SharedPrefUtils.readString(KEY_MD5))) {
                    return;
                }
                // Saved before any download finishes; a failing download clears it again, so this
                // md5 no longer matches next time.
                SharedPrefUtils.write(KEY_MD5, bean.md5);
                for (DynamicChangeIconBean.ListEntity item : bean.info) {
                    // Types 1 to 3 have a default and a selected image, and types 4 to 8 have only
                    // a default one; other values are ignored.
                    switch (item.btntype) {
                        case 1:
                            download(item.defaultres, FILEPATH_HOMEPAGE_CHAT_DEFAULT);
                            download(item.selres, FILEPATH_HOMEPAGE_CHAT_SELECTED);
                            break;
                        case 2:
                            download(item.defaultres, FILEPATH_HOMEPAGE_LIVE_DEFAULT);
                            download(item.selres, FILEPATH_HOMEPAGE_LIVE_SELECTED);
                            break;
                        case 3:
                            download(item.defaultres, FILEPATH_HOMEPAGE_ZONE_DEFAULT);
                            download(item.selres, FILEPATH_HOMEPAGE_ZONE_SELECTED);
                            break;
                        case 4:
                            download(item.defaultres, FILEPATH_HOMEPAGE_SEARCH_DEFAULT);
                            break;
                        case 5:
                            download(item.defaultres, FILEPATH_LIVE_CHAT_DEFAULT);
                            break;
                        case 6:
                            download(item.defaultres, FILEPATH_LIVE_SHARE_DEFAULT);
                            break;
                        case 7:
                            download(item.defaultres, FILEPATH_LIVE_SEND_GIFT_DEFAULT);
                            break;
                        case 8:
                            download(item.defaultres, FILEPATH_LIVE_CAMERA_DEFAULT);
                            break;
                    }
                }
            }
        }, Actions.empty());
    }

    private void download(String url, String filePath) {
        // Empty urls are skipped and leave any earlier file at that path untouched.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        HttpUtils.downLoadFile(UiTool.getSrcPic(url), filePath).subscribe(new Action1<File>() {
            @Override
            public void call(File file) {
                // Any single finished download sets the flag, even if others in the same set fail.
                changeIcon = true;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Clearing the md5 makes the next reply differ from it, so the whole set is
                // downloaded again.
                SharedPrefUtils.write(KEY_MD5, "");
            }
        });
    }

    public static boolean isActiveOn() {
        // Reads 0 until a successful reply has stored a state.
        return SharedPrefUtils.readInt(KEY_STATE, 0) == 1;
    }

    public static boolean isAllHomepageBottomIconDownLoad() {
        // True only when all six tab images, default and selected, exist as files.
        return exist(FILEPATH_HOMEPAGE_CHAT_DEFAULT, FILEPATH_HOMEPAGE_CHAT_SELECTED, FILEPATH_HOMEPAGE_LIVE_DEFAULT,
                FILEPATH_HOMEPAGE_LIVE_SELECTED, FILEPATH_HOMEPAGE_ZONE_DEFAULT, FILEPATH_HOMEPAGE_ZONE_SELECTED);
    }

    public static boolean isAllLiveBottomIconDownLoad() {
        return exist(FILEPATH_LIVE_CHAT_DEFAULT, FILEPATH_LIVE_SHARE_DEFAULT, FILEPATH_LIVE_SEND_GIFT_DEFAULT,
                FILEPATH_LIVE_CAMERA_DEFAULT);
    }

    public static boolean isHomepageSearchDownLoad() {
        return exist(FILEPATH_HOMEPAGE_SEARCH_DEFAULT);
    }

    private static boolean exist(String... paths) {
        // isFile is false for missing paths and for directories; an empty argument list returns
        // true.
        for (String p : paths) {
            if (!new File(p).isFile()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The icon file scaled to w x h pixels, or null when it is missing or not an image.
     */
    public static Bitmap getIconBitmap(String filePath, int w, int h) {
        // decodeFile yields null for a missing or undecodable file.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return null;
        }
        // Stretched to exactly w by h without keeping the aspect ratio; w and h must be positive
        // or createScaledBitmap throws.
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
