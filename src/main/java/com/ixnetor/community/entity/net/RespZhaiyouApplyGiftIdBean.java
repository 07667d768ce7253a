package com.ixnetor.community.entity.net;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RespZhaiyouApplyGiftIdBean extends BaseBean {
    /** Ids of the gifts that can go with a friend request. */
    public List<Integer> gift;
}
