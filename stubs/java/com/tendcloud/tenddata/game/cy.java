// Stands in for TalkingData GA SDK internals: the run clock; a() opens a session, d() logs how long the app ran.
package com.tendcloud.tenddata.game;

import android.os.SystemClock;

import java.util.UUID;

public final class cy {
    private static long start;

    public static void a() {
        dd.a = UUID.randomUUID().toString();
        start = SystemClock.elapsedRealtime();
    }

    public static void d() {
        db.b("App ran " + (SystemClock.elapsedRealtime() - start) / 1000 + " s");
    }
}
