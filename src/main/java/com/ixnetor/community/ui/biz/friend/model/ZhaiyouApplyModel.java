/*
 * Hands both friend-application calls straight to HttpUtils and returns their wrappers unchanged,
 * with no caching or mapping; the presenter subscribes and reads the results.
 */
package com.ixnetor.community.ui.biz.friend.model;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespFriendApplyList;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.friend.contract.ZhaiyouApplyContract;

public class ZhaiyouApplyModel implements ZhaiyouApplyContract.Model {

    @Override
    public ObservableWrapper<RespFriendApplyList> getFriendApplyList(int page) {
        return HttpUtils.getFriendApplyList(page);
    }

    @Override
    public ObservableWrapper<BaseBean> deleteFriendApply(String fid) {
        return HttpUtils.requestFriendApplyListDeleteItem(fid);
    }
}
