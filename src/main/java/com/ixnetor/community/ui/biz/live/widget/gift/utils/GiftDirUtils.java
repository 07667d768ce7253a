package com.ixnetor.community.ui.biz.live.widget.gift.utils;

/**
 * Asset paths of the frame images of the surface gift effects.
 */
public class GiftDirUtils {
    private static final String LOBSTER = "gift_effect/lobster/";

    public static String getLobsterDown(int index) {
        return LOBSTER + "down_" + index + ".png";
    }

    public static String getLobsterClaw(int index) {
        return LOBSTER + "claw_" + index + ".png";
    }

    public static String getLobsterFlash(int index) {
        return LOBSTER + "flash_" + index + ".png";
    }
}
