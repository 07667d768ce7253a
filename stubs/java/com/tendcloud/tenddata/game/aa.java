// Stands in for TalkingData GA SDK internals: the test-device registry; TalkingData's server is not rebuilt.
package com.tendcloud.tenddata.game;

import android.content.Context;

public final class aa {
    private final String packageName;

    private aa(String packageName) {
        this.packageName = packageName;
    }

    public static aa a(Context context) {
        return new aa(context.getPackageName());
    }

    public void registerTestDeviceListener(df listener) {
        db.b("Test-device listener for " + packageName + " not armed: test-device marks come from TalkingData's server.");
    }
}
