// Stands in for TalkingData GA SDK internals: the ids the SDK runs with.
package com.tendcloud.tenddata.game;

import android.content.Context;

public final class ab {
    public static Context d;
    private static String appId;
    private static String channelId;

    public static void setGameAnalyticsAppId(String id) {
        appId = id;
    }

    public static void setChannelId(String id) {
        channelId = id;
    }
}
