/*
 * Stores and reads strings, booleans, ints and longs in one private preferences file, "yz_prefs",
 * which sp() fetches from BaseApplication.context on every call. Writes and remove use apply,
 * which updates the in-memory copy at once and saves to disk in the background, so a following
 * read sees the new value. Readers without a default return "", false or 0 for a missing key. A
 * stored value of another type makes the read throw.
 */
package com.ixnetor.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnetor.common.base.BaseApplication;

/**
 * The app's key-value settings.
 */
public class SharedPrefUtils {
    private static SharedPreferences sp() {
        return BaseApplication.context.getSharedPreferences("yz_prefs", Context.MODE_PRIVATE);
    }

    public static void write(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void write(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void write(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void write(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public static String readString(String key) {
        return sp().getString(key, "");
    }

    public static String readString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    public static boolean readBoolean(String key) {
        return sp().getBoolean(key, false);
    }

    public static boolean readBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    public static int readInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    public static long readLong(String key) {
        return sp().getLong(key, 0);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
