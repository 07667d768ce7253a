/*
 * Fetches one page of followed rooms for the id set through setUserId, falling back to the current
 * account's uid when that id is empty.
 */
package com.ixnetor.community.ui.biz.livelist.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.livelist.contract.CareAboutLiveContract;

/**
 * Rooms followed by a user: the one given (zone page) or the logged-in user.
 */
public class CareAboutLiveModel implements CareAboutLiveContract.Model {
    /**
     * Kept until replaced; the same model keeps loading that user's rooms for every later page.
     */
    private String userId;

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public ObservableWrapper<HomePageRoomDataBean> getRoomList(int page, int pageSize) {
        return HttpUtils.getCareRoomList(false, StringUtils.isEmpty(userId) ? AccountInfoUtils.getCurrentUid() : userId, page, pageSize);
    }
}
