// Stands in for TalkingData GA SDK internals: the device id, a random id kept for this install.
package com.tendcloud.tenddata.game;

import android.content.Context;

import java.util.UUID;

public final class p {
    public static synchronized String a(Context context) {
        String id = y.b(context, "td_pefercen_profile", "deviceId", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            y.a(context, "td_pefercen_profile", "deviceId", id);
        }
        return id;
    }
}
