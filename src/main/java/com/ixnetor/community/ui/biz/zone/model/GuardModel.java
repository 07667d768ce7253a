/*
 * Provides the guard-list model by passing the page and uid straight to HttpUtils.getGuardList and
 * returning its wrapper unchanged.
 */
package com.ixnetor.community.ui.biz.zone.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.GuardDataListEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.GuardContract;

public class GuardModel implements GuardContract.Model {

    @Override
    public ObservableWrapper<GuardDataListEntity> getGuardList(int page, String uid) {
        return HttpUtils.getGuardList(page, uid);
    }
}
