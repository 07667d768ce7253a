// Stands in for TalkingData GA SDK internals: the device profile, logged at init instead of sent.
package com.tendcloud.tenddata.game;

import android.content.Context;
import android.os.Build;

public final class cj {
    public static void a(Context context) {
        db.b("Device " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + ", id " + p.a(context));
    }
}
