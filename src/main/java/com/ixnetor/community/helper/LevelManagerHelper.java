package com.ixnetor.community.helper;

import com.ixnetor.community.R;

/**
 * Local level icon and level colours, used when the level hot data has no entry.
 */
public class LevelManagerHelper {

    public static int getLevelIconByLevel(int level) {
        return R.mipmap.icon_room_chat_online_lev_star;
    }

    /**
     * Colour resource of a level band: 1 plain text, 2-10 blue, 11-20 orange, 21-30 deep orange,
     * above 30 red.
     */
    public static int getLevelColorByLevel(int level, boolean isWhiteBg) {
        if (level <= 1) {
            return isWhiteBg ? R.color.black_text_color : R.color.white;
        }
        if (level <= 10) {
            return R.color.blue_text_color;
        }
        if (level <= 20) {
            return R.color.orange_text_color;
        }
        if (level <= 30) {
            return R.color.orange_text_color_deep;
        }
        return R.color.red;
    }
}
