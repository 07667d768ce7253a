package com.ixnetor.common.util;

import android.os.Handler;

/**
 * Runs a task later on a handler.
 */
public class HandlerDelayUtil {

    public static void setDelayRunnable(Handler handler, Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
