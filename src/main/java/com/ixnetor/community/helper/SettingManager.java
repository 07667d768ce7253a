/*
 * Reads and writes boolean notification and sound switches in shared preferences, each under its
 * own key. Every switch defaults to on except red-packet no-disturb, which defaults to off. Values
 * are read fresh on each call, and the object itself holds no state.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.util.SharedPrefUtils;

/**
 * User preferences for notifications and sounds, kept in shared preferences.
 */
public class SettingManager {

    private static final String KEY_FIRST_RUN = "setting_first_run";
    private static final String KEY_LAUNCH_SOUND = "setting_launch_sound";
    private static final String KEY_HOMEPAGE_MENU_SOUND = "setting_homepage_menu_sound";
    private static final String KEY_SOUND = "setting_sound_notify";
    private static final String KEY_SHAKE = "setting_shake_notify";
    private static final String KEY_YB_HONGBAO_NO_DISTURB = "setting_yb_hongbao_no_disturb";
    private static final int CHAT_TYPE_YB_HONGBAO_NOTICE = 16;

    private static final SettingManager INSTANCE = new SettingManager();

    public static SettingManager getInstance() {
        return INSTANCE;
    }

    /**
     * True only on the first call after installation.
     */
    public boolean isFirstRun() {
        // Reading also clears the flag, so only one caller ever sees true. A caller that needs the
        // answer later must keep the result, e.g. two checks at startup get true, then false.
        boolean first = SharedPrefUtils.readBoolean(KEY_FIRST_RUN, true);
        if (first) {
            SharedPrefUtils.write(KEY_FIRST_RUN, false);
        }
        return first;
    }

    public boolean isLaunchSoundNotify() {
        return SharedPrefUtils.readBoolean(KEY_LAUNCH_SOUND, true);
    }

    public void setLaunchSoundNotify(boolean value) {
        SharedPrefUtils.write(KEY_LAUNCH_SOUND, value);
    }

    public boolean isHomePageMenuPressSound() {
        return SharedPrefUtils.readBoolean(KEY_HOMEPAGE_MENU_SOUND, true);
    }

    public void setHomePageMenuPressSound(boolean value) {
        SharedPrefUtils.write(KEY_HOMEPAGE_MENU_SOUND, value);
    }

    public boolean isSoundNotify() {
        return SharedPrefUtils.readBoolean(KEY_SOUND, true);
    }

    public void setSoundNotify(boolean value) {
        SharedPrefUtils.write(KEY_SOUND, value);
    }

    public boolean isShakeNotify() {
        return SharedPrefUtils.readBoolean(KEY_SHAKE, true);
    }

    public void setShakeNotify(boolean value) {
        SharedPrefUtils.write(KEY_SHAKE, value);
    }

    /**
     * Red-packet notices (chat type 16) are muted when the user turned their notifications off.
     */
    public boolean isYbHongbaoNoDisturb(int chatType) {
        // Other chat types are never muted here, whatever is stored. Type 16 is muted only when
        // the stored switch, off by default, is on.
        return chatType == CHAT_TYPE_YB_HONGBAO_NOTICE && SharedPrefUtils.readBoolean(KEY_YB_HONGBAO_NO_DISTURB, false);
    }
}
