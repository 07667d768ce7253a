package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.net.zone.RespZonePersonalInfoEntity;
import com.ixnetor.community.entity.net.ZoneHomeDataEntity;

/**
 * Zone (profile) page of the older layout: home data and the extra personal data.
 */
public interface ZoneBaseContract {

    interface View extends BaseView {
        void requestZonePersonalInfoSuc(RespZonePersonalInfoEntity bean);

        void requestZonePersonalFail();

        <T extends ZoneHomeDataEntity> void requestDataSuccess(T dataEntity);

        void requestDataFailed(String msg);
    }
}
