/*
 * Online level rank response: the caller's current, next and last experience values as doubles,
 * the caller's rank, an hour string and a list of ranked users. Each ranked user has a rank id,
 * nickname, face, uid, lev and level, all exposed read-only through getters.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class OnLineLevelRankEntity extends BaseBean {

    private double curexp;
    private double nextexp;
    private double lastexp;
    private int myrank;
    private String hour;
    private List<RanklistEntity> ranklist;

    public double getCurexp() {
        return curexp;
    }

    public double getNextexp() {
        return nextexp;
    }

    public double getLastexp() {
        return lastexp;
    }

    public int getMyrank() {
        return myrank;
    }

    public String getHour() {
        return hour;
    }

    public List<RanklistEntity> getRanklist() {
        return ranklist;
    }

    /**
     * Each entry carries its own rankId; nothing here sorts the list, so it stays in the order
     * received.
     */
    public static class RanklistEntity {

        private int rankId;
        private String nickname;
        private String face;
        private int uid;
        private int lev;
        private int level;

        public String getFace() {
            return face;
        }

        public int getLev() {
            return lev;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public int getRankId() {
            return rankId;
        }

        public int getUid() {
            return uid;
        }
    }
}
