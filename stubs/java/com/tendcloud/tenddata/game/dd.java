// Stands in for TalkingData GA SDK internals: the current session.
package com.tendcloud.tenddata.game;

public final class dd {
    public static volatile String a;

    public static void b() {
        db.b("Session " + a + " ended.");
        a = null;
    }
}
