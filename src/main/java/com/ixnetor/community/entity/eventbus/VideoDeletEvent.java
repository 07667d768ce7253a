/*
 * Event that hands subscribers the one RespVideoAudioEntity.VideosBean passed to its constructor.
 */
package com.ixnetor.community.entity.eventbus;

import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;

public class VideoDeletEvent {
    public RespVideoAudioEntity.VideosBean videoBean;

    public VideoDeletEvent(RespVideoAudioEntity.VideosBean videoBean) {
        this.videoBean = videoBean;
    }
}
