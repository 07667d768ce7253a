/*
 * Holds a public list of RoomUser entries named controls, which callers read directly.
 */
package com.ixnetor.community.entity.net.room;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.entity.im.room.RoomUser;

import java.util.List;

public class RespLiveManager extends BaseBean {
    public List<RoomUser> controls;
}
