/*
 * Fetches one page of friend search results over HTTP. The cityCode argument is not passed on; the
 * current account's city code is read and sent instead.
 */
package com.ixnetor.community.ui.biz.friend.model;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.biz.SearchAddFriendListBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.friend.contract.AddFriendContract;

public class AddFriendModel implements AddFriendContract.Model {

    @Override
    public ObservableWrapper<SearchAddFriendListBean> requestHomeSearchAddFriend(String keyword, int cityCode, int currentPage) {
        return HttpUtils.requestHomeSearchAddFriend(keyword, AccountInfoUtils.getCurrentCityCode(), currentPage);
    }
}
