/*
 * Writes messages to Android's log under one fixed tag, IM messages under that tag plus a suffix,
 * and renders a throwable's stack trace as a string. String.valueOf turns a null message into
 * "null", so Log never receives null.
 */
package com.ixnetor.common.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The app's log.
 */
public class LogUtils {
    private static final String TAG = "Yz";

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /** Messages of the IM connection. */
    public static void logIm(String msg) {
        Log.i(TAG + "Im", String.valueOf(msg));
    }

    public static String getStackInfo(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
