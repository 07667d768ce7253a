/*
 * Gift-list model: requestGiftData hands the user id to HttpUtils.getZoneGiftList and returns the
 * typed ObservableWrapper, leaving subscription and error handling to the presenter.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.ZoneGiftListEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.ZoneGiftContract;

public class ZoneGiftModel implements ZoneGiftContract.Model {
    @Override
    public ObservableWrapper<ZoneGiftListEntity> requestGiftData(String userId){
        return HttpUtils.getZoneGiftList(userId);
    }

}
