// Stands in for TalkingData GA SDK internals: the app profile, logged at init instead of sent.
package com.tendcloud.tenddata.game;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class dc {
    public static void a(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            db.b("App " + info.packageName + " " + info.versionName + " (" + info.versionCode + ")");
        } catch (PackageManager.NameNotFoundException e) {
            db.c("dc.a#", e.getMessage());
        }
    }
}
