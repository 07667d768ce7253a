// Stand-in for the MobTools resource helper: only the cache path lookup.
package com.mob.tools.utils;

import android.content.Context;

import java.io.File;

public class R {
    /** The app's cache dir, or its sub-folder category when one is given. */
    public static String getCachePath(Context context, String category) {
        File dir = category == null ? context.getCacheDir() : new File(context.getCacheDir(), category);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
