// Stand-in for Stetho's LogUtil: writes to logcat under the tag "stetho".
package com.facebook.stetho.common;

import android.util.Log;

public class LogUtil {
    public static void d(String message) {
        Log.d("stetho", message);
    }

    public static void e(String message) {
        Log.e("stetho", message);
    }
}
