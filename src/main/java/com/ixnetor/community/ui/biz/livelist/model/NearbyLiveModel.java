/*
 * Supplies the nearby room list. The presenter sets a location string first, and each page request
 * then sends it together with the current user's id and city code, the requested page and the page
 * size. The value is kept until it is set again.
 */
package com.ixnetor.community.ui.biz.livelist.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.livelist.contract.LiveCommonContract;

/**
 * Rooms around the last located position ("lat,lng"), nearest first, of both sexes.
 */
public class NearbyLiveModel implements LiveCommonContract.CommonModel {
    /**
     * Stays null until setLocation is called, and is then sent unchanged with every page request,
     * load-more pages included.
     */
    private String location;

    public void setLocation(String location) {
        this.location = location;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ObservableWrapper<HomePageRoomDataBean> getRoomList(int page, int pageSize) {
        return HttpUtils.requestNearByUserList(false, 0, pageSize, AccountInfoUtils.getCurrentUid(),
                String.valueOf(AccountInfoUtils.getCurrentCityCode()), page, location, "");
    }
}
