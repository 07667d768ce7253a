/*
 * List of user entries, each with city, uid, like count, nickname, face image, sex, age, lev, live
 * and online state, offline time, audio and video review states and audio and video prices. Likes
 * and lev are exposed only as strings, ready for direct display.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RespSingleLiveBean extends BaseBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {

        private String cityName;
        private int uid;
        private int likeSum;
        private String nickName;
        private String faceimg;
        private int sex;
        private int age;
        private int lev;
        private int liveState;//直播状态
        private int onlineState;//用户是否在线
        /**
         * Kept as received text; nothing here parses it into a time value.
         */
        private String offlineTime;//离开时间
        private int audioAuthState; //语音审核状态
        private int videoAuthState;//视频审核状态
        private int audioPrice;
        private int videoPrice;

        public String getOfflineTime() {
            return offlineTime;
        }

        /**
         * Converts the like count to its decimal text, so 42 becomes "42"; the result is never
         * null.
         */
        public String getLikeSumStr(){
            return likeSum+"";
        }

        public int getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getFaceimg() {
            return faceimg;
        }

        public int getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        /**
         * Same conversion for lev; a zero lev yields "0".
         */
        public String getLevStr() {
            return lev + "";
        }

        public String getCityName() {
            return cityName;
        }

        public int getLiveState() {
            return liveState;
        }

        public int getOnlineState() {
            return onlineState;
        }

        public int getAudioAuthState() {
            return audioAuthState;
        }

        public int getVideoAuthState() {
            return videoAuthState;
        }

        public int getAudioPrice() {
            return audioPrice;
        }

        public int getVideoPrice() {
            return videoPrice;
        }
    }
}
