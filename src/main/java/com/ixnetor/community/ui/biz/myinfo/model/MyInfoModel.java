/*
 * Backs the me-page model by handing getMyInfoPageData to HttpUtils.requestMyInfoPageData, so the
 * request itself is built in HttpUtils.
 */
package com.ixnetor.community.ui.biz.myinfo.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespMinePageBean;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.myinfo.contract.MyInfoContract;

public class MyInfoModel implements MyInfoContract.Model {

    @Override
    public ObservableWrapper<RespMinePageBean> getMyInfoPageData() {
        return HttpUtils.requestMyInfoPageData();
    }
}
