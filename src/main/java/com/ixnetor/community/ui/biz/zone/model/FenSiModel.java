/*
 * Provides the fans-list model by passing the user id and page number unchanged to HttpUtils and
 * returning its observable wrapper.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.ZoneGetFenSiListEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.FenSiContract;

public class FenSiModel implements FenSiContract.Model {

    @Override
    public ObservableWrapper<ZoneGetFenSiListEntity> getFenSiList(String userId, int page) {
        return HttpUtils.getZoneFenSiList(userId, page);
    }
}
