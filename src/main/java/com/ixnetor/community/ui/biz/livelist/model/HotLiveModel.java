/*
 * Requests one page of home rooms for the current city code, sending the list type from
 * getRoomType, which subclasses can override to load other types.
 */
package com.ixnetor.community.ui.biz.livelist.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.HomePageRoomDataBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.livelist.contract.HotLiveContract;

/**
 * Home rooms of one list type; the server takes 1 hot, 2 newest, 3 new shows.
 */
public class HotLiveModel implements HotLiveContract.Model {

    /**
     * Returns 1 here; the list type is the only thing a subclass has to change.
     */
    protected int getRoomType() {
        return 1;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ObservableWrapper<HomePageRoomDataBean> getRoomList(int page, int pageSize) {
        return HttpUtils.requestHomepageHouseByType(false, String.valueOf(AccountInfoUtils.getCurrentCityCode()), page, pageSize, getRoomType(), "");
    }
}
