// Stands in for TalkingData GA SDK internals: string values kept in SharedPreferences.
package com.tendcloud.tenddata.game;

import android.content.Context;

public final class y {
    public static String b(Context context, String file, String key, String def) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, def);
    }

    public static void a(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
