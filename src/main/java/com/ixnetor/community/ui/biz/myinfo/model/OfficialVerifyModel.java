/*
 * Model for official verification. Both methods return the unsubscribed HttpUtils request wrapper,
 * which the caller subscribes to: one fetches the current user's single-live settings by
 * AccountInfoUtils.getLongUid(), the other checks verification status for a type.
 */
package com.ixnetor.community.ui.biz.myinfo.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespOfficialVerifyBean;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.myinfo.contract.OfficialVerifyContract;

/**
 * 单播房认证
 */
public class OfficialVerifyModel implements OfficialVerifyContract.Model {

    @Override
    public ObservableWrapper<RespSingleLiveSettingBean> getSingleLiveSetting() {
        return HttpUtils.getSingleLiveSettingData(AccountInfoUtils.getLongUid());
    }

    @Override
    public ObservableWrapper<RespOfficialVerifyBean> getSingleLiveVerifyStatus(int type) {
        // The type is passed through unchanged.
        return HttpUtils.checkOfficialCheck(type);
    }

}
