package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.ZoneGiftListEntity;

/**
 * Gifts a user has received, shown from the zone page.
 */
public interface ZoneGiftContract {

    interface Model {
        ObservableWrapper<ZoneGiftListEntity> requestGiftData(String userId);
    }
}
