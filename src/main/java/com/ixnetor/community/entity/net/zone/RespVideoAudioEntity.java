/*
 * Lists videos and voice clips in two separate lists of VideosBean and VoicesBean entries, each
 * keyed by an int mid with a media url. All fields are private behind getters and setters that
 * store and return values unchanged.
 */
package com.ixnetor.community.entity.net.zone;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RespVideoAudioEntity extends BaseBean {
    /**
     * The two lists are independent and may differ in length; each stays null until its setter
     * runs.
     */
    private List<VideosBean> videos;
    private List<VoicesBean> voices;

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    public List<VoicesBean> getVoices() {
        return voices;
    }

    public void setVoices(List<VoicesBean> voices) {
        this.voices = voices;
    }

    /**
     * A video entry: besides mid and mediaUrl it has a cover image url and an int status.
     */
    public static class VideosBean {
        /**
         * Each list has its own mid field, so a video and a voice can hold the same mid value
         * without clashing here.
         */
        private int mid;
        private String mediaUrl;
        private String coverImgUrl;
        /**
         * An int whose values this class does not name; an unset status reads 0.
         */
        private int status;

        public int getMid() {
            return mid;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public void setCoverImgUrl(String coverImgUrl) {
            this.coverImgUrl = coverImgUrl;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * A voice entry: instead of a cover and a status it has an int mediaSize.
     */
    public static class VoicesBean {
        private int mid;
        private String mediaUrl;
        /**
         * Stored as an int, so the largest value it can hold is 2,147,483,647; this class does not
         * fix the unit.
         */
        private int mediaSize;

        public int getMid() {
            return mid;
        }

        public void setMid(int mid) {
            this.mid = mid;
        }

        public String getMediaUrl() {
            return mediaUrl;
        }

        public void setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
        }

        public int getMediaSize() {
            return mediaSize;
        }

        public void setMediaSize(int mediaSize) {
            this.mediaSize = mediaSize;
        }
    }
}
