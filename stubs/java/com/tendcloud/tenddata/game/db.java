// Stands in for TalkingData GA SDK internals: the SDK's log helper.
package com.tendcloud.tenddata.game;

import android.util.Log;

import com.tendcloud.tenddata.TalkingDataGA;

public final class db {
    private static final String TAG = "TDGA";
    /** Verbose logging disabled. */
    public static boolean a;
    /** Print stack traces of swallowed errors. */
    public static boolean b = TalkingDataGA.DEBUG;

    public static void a(String msg) {
        if (!a) Log.d(TAG, msg);
    }

    public static void b(String msg) {
        b(TAG, msg);
    }

    public static void b(String tag, String msg) {
        if (!a) Log.i(tag, msg);
    }

    public static void c(String msg) {
        Log.e(TAG, msg);
    }

    public static void c(String where, String msg) {
        Log.e(TAG, where + " " + msg);
    }
}
