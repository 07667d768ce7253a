/*
 * One row of a user leaderboard. Both color getters map the row's level, not lev, to a name color
 * through LevelManagerHelper, passing true only for the white-background variant.
 */
package com.ixnetor.community.entity.ranklist;

import com.ixnetor.community.helper.LevelManagerHelper;

public class RankListEntity {
    public String times;
    public int uid;
    public String face;
    public int age;
    public int sex;
    public String num;
    public int score;
    public int rankId;
    public String nickname;

    public int giftIcon = 0;
    public int lev;
    public int level;

    public int getNameColor() {
        return LevelManagerHelper.getLevelColorByLevel(level, false);
    }

    public int getWhiteBgNameColor() {
        return LevelManagerHelper.getLevelColorByLevel(level, true);
    }

}
