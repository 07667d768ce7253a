package com.ixnetor.community.helper;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.ixnetor.common.constant.CommonConfig;

/**
 * App-wide switches and start-up configuration.
 */
public class YzConfig {

    /** Release builds talk to the production hosts; true selects the staging host. */
    public static final boolean IS_TEST_ENVIRONMENT = false;

    /** Set when the server forced this user offline; MainActivity then shows the auth-fail dialog. */
    public static boolean userOffline;

    private static final YzConfig INSTANCE = new YzConfig();

    public static YzConfig getInstance() {
        return INSTANCE;
    }

    public static String getUrlLocalHeader() {
        return HostManager.INSTANCE.getApiHost();
    }

    /**
     * Debug mode (extra checks and messages) follows whether the installed app is debuggable.
     */
    public void start(Application application) {
        CommonConfig.DEBUG_MODE = (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
