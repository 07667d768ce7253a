// Stands in for TalkingData GA SDK internals: the push service; TalkingData push is not part of this build.
package com.tendcloud.tenddata.game;

import android.content.Context;

public final class bo {
    public static String c;

    public static void startPushService(Context context) {
        db.b("Push service (" + c + ") for " + context.getPackageName() + " not started: TalkingData push is not part of this build.");
    }
}
