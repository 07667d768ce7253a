/*
 * Model for another user's zone: each method passes its arguments unchanged to one HttpUtils
 * request and returns the ObservableWrapper for the presenter to subscribe to.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.OtherZoneContract;

public class OtherZoneInfoModel implements OtherZoneContract.Model {

    @Override
    public ObservableWrapper requestData(String uid) {
        return HttpUtils.requestOtherZoneHomePageData(uid);
    }

    @Override
    public ObservableWrapper getMediaData(String fid) {
        return HttpUtils.getZoneVideoAndAudio(fid);
    }

    @Override
    public ObservableWrapper blackOperattion(String userID, boolean blackEnable) {
        return HttpUtils.blackOperation(userID, blackEnable);
    }
}
