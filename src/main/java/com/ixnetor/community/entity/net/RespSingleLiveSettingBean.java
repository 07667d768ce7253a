/*
 * Audio and video chat settings: a default type, a switch value and a price for each mode, and a
 * review state for each. Only the two review states have setters, so they can be changed in place
 * while the rest stays as received. RoomEntity reuses ResultBean as its chatWith field.
 */
package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

public class RespSingleLiveSettingBean extends BaseBean {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private int defaultType;
        private int audioSwitch;//语音聊开关
        private int audioPrice;
        private int videoSwitch;//视频聊开关
        private int videoPrice;
        private int audioAuthState; //语音审核状态
        private int videoAuthState;//视频审核状态

        public int getAudioAuthState() {
            return audioAuthState;
        }

        /**
         * Lets callers update the audio review state in place without building a new result.
         */
        public void setAudioAuthState(int audioAuthState) {
            this.audioAuthState = audioAuthState;
        }

        public int getAudioPrice() {
            return audioPrice;
        }

        public int getAudioSwitch() {
            return audioSwitch;
        }

        public int getDefaultType() {
            return defaultType;
        }

        public int getVideoAuthState() {
            return videoAuthState;
        }

        public void setVideoAuthState(int videoAuthState) {
            this.videoAuthState = videoAuthState;
        }

        public int getVideoPrice() {
            return videoPrice;
        }

        public int getVideoSwitch() {
            return videoSwitch;
        }

    }
}
