/*
 * Model for the single-live settings screen. It returns the HttpUtils request for the current
 * user's settings, keyed by AccountInfoUtils.getLongUid(), without subscribing, so the caller
 * decides when it runs.
 */
package com.ixnetor.community.ui.biz.myinfo.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.myinfo.contract.SingleLiveSetContract;

public class SingleLiveSetModel implements SingleLiveSetContract.Model {

    @Override
    public ObservableWrapper<RespSingleLiveSettingBean> getSingleLiveSetting() {
        return HttpUtils.getSingleLiveSettingData(AccountInfoUtils.getLongUid());
    }
}
