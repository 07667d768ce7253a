package com.ixnetor.common.util;

import android.os.SystemClock;

/**
 * Guards against double taps.
 */
public class ClickUtil {
    private static long lastClickTime;

    /**
     * @return true when called again within 500 ms
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
}
