/*
 * Video model that only forwards a file id to HttpUtils.getZoneVideoAndAudio, the same media
 * request the zone models use, and returns the wrapper unsubscribed.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.ZoneVideoContract;

public class VideoModel implements ZoneVideoContract.Model {
    @Override
    public ObservableWrapper getMediaData(String fid) {
        return HttpUtils.getZoneVideoAndAudio(fid);
    }
}
