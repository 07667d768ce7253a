/*
 * Wakes the device and keeps the screen bright for SCREEN_ON_TIME milliseconds, using a timed wake
 * lock obtained through the application context.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.os.PowerManager;

import com.ixnetor.community.YzApplication;

/**
 * Lights the screen for a new notification.
 */
public class WakeAndLockUtils {

    private static final long SCREEN_ON_TIME = 5000;

    @SuppressWarnings("deprecation")
    public void screenOn() {
        PowerManager pm = (PowerManager) YzApplication.context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "yz:notification");
        // The timeout releases the lock after 5000 ms, so no explicit release call is needed.
        wakeLock.acquire(SCREEN_ON_TIME);
    }
}
