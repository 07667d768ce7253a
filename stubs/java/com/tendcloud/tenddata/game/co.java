// Stands in for TalkingData GA SDK internals: the push message channel; TalkingData push is not part of this build.
package com.tendcloud.tenddata.game;

public final class co {
    public static void a() {
        db.b("Push message channel not opened: TalkingData push is not part of this build.");
    }
}
