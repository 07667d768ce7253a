/*
 * Thin wrappers that write info-level messages to the Android log under two fixed tags.
 */
package com.ixnetor.community.surface_animation.utils;

import android.util.Log;

public class LogUtils {
    public static void i(String msg) {
        Log.i("呵呵", msg);
    }

    public static void debug(String msg) {
        Log.i("anim_debug", msg);
    }
}
