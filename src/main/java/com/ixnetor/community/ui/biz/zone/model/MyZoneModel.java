/*
 * Model for the user's own zone: each method hands its argument to one HttpUtils request and
 * returns the resulting ObservableWrapper without subscribing to it, so the calling presenter
 * decides when to subscribe and how to handle results and errors.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.MyZoneContract;

public class MyZoneModel implements MyZoneContract.Model {

    @Override
    public ObservableWrapper requestData(String uid) {
        return HttpUtils.requestMyZoneHomePageData();
    }

    @Override
    public ObservableWrapper getMediaData(String fid) {
        return HttpUtils.getZoneVideoAndAudio(fid);
    }

    @Override
    public ObservableWrapper<RxProgressSubscriber.Progress<BaseBean>> upLoadAudio(String path, int duration) {
        return HttpUtils.requestUpLoadZoneAudio(path, duration);

    }

    @Override
    public ObservableWrapper<BaseBean> zoneDeleteVoice(String mid) {
        return HttpUtils.deleteMediaData(mid);
    }
}
