/*
 * Models the data shown on the user's own page as a DataBean with uid, nickname, two levels,
 * follow counts, charm, rich, diamond and two guard slots. Every field is private behind a getter
 * and setter pair, and the nested beans stay null until they are set.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespMinePageBean extends BaseBean {
    /**
     * Null until setData runs; getData hands back the same object, so changes made through it show
     * in this bean.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain field holder: each getter returns its field as stored, with no checks or conversions.
     */
    public static class DataBean {
        private int uid;
        private String nickname;
        /**
         * level and lev are two separate ints; nothing here links them, so set and read each one
         * on its own.
         */
        private int level;
        private int lev;
        /**
         * followme and myfollow are separate counts; neither getter works one out from the other.
         */
        private int followme;
        private int myfollow;
        /**
         * charm and rich are long, unlike the int counts around them, so values past 2,147,483,647
         * still fit.
         */
        private long charm;
        private long rich;
        private int diamond;
        /**
         * guard and richguard share the GuardBean type but are separate objects; either may be
         * null while the other is set.
         */
        private GuardBean guard;
        private GuardBean richguard;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLev() {
            return lev;
        }

        public void setLev(int lev) {
            this.lev = lev;
        }

        public int getFollowme() {
            return followme;
        }

        public void setFollowme(int followme) {
            this.followme = followme;
        }

        public int getMyfollow() {
            return myfollow;
        }

        public void setMyfollow(int myfollow) {
            this.myfollow = myfollow;
        }

        public long getCharm() {
            return charm;
        }

        public void setCharm(long charm) {
            this.charm = charm;
        }

        public long getRich() {
            return rich;
        }

        public void setRich(long rich) {
            this.rich = rich;
        }

        public int getDiamond() {
            return diamond;
        }

        public void setDiamond(int diamond) {
            this.diamond = diamond;
        }

        /**
         * Returns the stored GuardBean or null; no empty default is created.
         */
        public GuardBean getGuard() {
            return guard;
        }

        public void setGuard(GuardBean guard) {
            this.guard = guard;
        }

        public GuardBean getRichguard() {
            return richguard;
        }

        public void setRichguard(GuardBean richguard) {
            this.richguard = richguard;
        }

        /** The top guard shown on the page. */
        public static class GuardBean {
            private String face;
            private int level;

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }
    }
}
