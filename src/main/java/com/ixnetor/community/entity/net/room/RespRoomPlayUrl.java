package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;

/** Where to pull the room's stream from. */
public class RespRoomPlayUrl extends BaseBean {
    public String url;
}
